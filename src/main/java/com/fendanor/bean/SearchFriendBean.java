/*
 * Parses a friend search: a single user record, not a list, built on the friend list record plus
 * an is_friend flag.
 */
package com.fendanor.bean;

/**
 * 搜索好友的返回（Gson），code、msg 同 AddOrDeleteFriendBean
 */
public class SearchFriendBean extends AddOrDeleteFriendBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    //账号、昵称、头像同好友列表，另带是否已是好友
    public static class DataBean extends FriendListBean.DataBeanX.DataBean {
        private int is_friend;//1 已是好友

        public int getIs_friend() {
            return is_friend;
        }
    }
}
