/*
 * Parses the friend list response: the inherited code and msg, then data holding a total count and
 * a list of friends, each with account, nickname and avatar. The inner DataBean is also the base
 * of the guild member and friend search records.
 */
package com.fendanor.bean;

import java.util.List;

/**
 * 好友列表的返回（Gson），code、msg 同 AddOrDeleteFriendBean
 */
public class FriendListBean extends AddOrDeleteFriendBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int counts;
        private List<DataBean> data;

        public int getCounts() {
            return counts;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String account, nickname, head_img;

            public String getAccount() {
                return account;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHead_img() {
                return head_img;
            }
        }
    }
}
