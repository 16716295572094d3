package com.fendanor.bean;

/**
 * 搜索帮会的返回（Gson），code 200 成功 500 失败
 */
public class SearchGonghuiBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String union_name, groupid, bg_icon, icon;
        private int is_inunion;//1 已加入

        public String getUnion_name() {
            return union_name;
        }

        public String getGroupid() {
            return groupid;
        }

        public String getBg_icon() {
            return bg_icon;
        }

        public String getIcon() {
            return icon;
        }

        public int getIs_inunion() {
            return is_inunion;
        }
    }
}
