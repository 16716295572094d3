package com.fendanor.bean;

/**
 * 搜索好友的返回（Gson），code 200 成功 500 失败
 */
public class SearchFriendBean {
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
        private String account, nickname, head_img;
        private int is_friend;//1 已是好友

        public String getAccount() {
            return account;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public int getIs_friend() {
            return is_friend;
        }
    }
}
