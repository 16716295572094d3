/*
 * Parses a guild search: a single guild record, not a list, built on the guild list record plus an
 * is_inunion flag.
 */
package com.fendanor.bean;

/**
 * 搜索帮会的返回（Gson），code、msg 同 AddOrDeleteFriendBean
 */
public class SearchGonghuiBean extends AddOrDeleteFriendBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    //公会名、群 id、图标同我的帮会列表，另带是否已加入
    public static class DataBean extends GonghuiListBean.DataBean {
        private int is_inunion;//1 已加入

        public int getIs_inunion() {
            return is_inunion;
        }
    }
}
