/*
 * Gson target for the gift detail response: a numeric status, a string return code and one data
 * object. The private fields are set by reflection, so a getter returns null or 0 when its key is
 * absent. desribe must keep that spelling, because Gson matches it to the key by name.
 */
package com.fendanor.bean;

/**
 * 礼包详情（Gson）
 */
public class GiftDetBean {
    private int status;
    private String return_code;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getReturn_code() {
        return return_code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String icon, num, end_time, giftbag_name, desribe, digest;

        public String getIcon() {
            return icon;
        }

        public String getNum() {
            return num;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getGiftbag_name() {
            return giftbag_name;
        }

        public String getDesribe() {
            return desribe;
        }

        public String getDigest() {
            return digest;
        }
    }
}
