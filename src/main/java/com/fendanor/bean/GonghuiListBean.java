/*
 * Parses the response that lists the user's guilds: the inherited code and msg plus a list of
 * guild records. The nested DataBean is the base for the guild detail and guild search records, so
 * renaming one of its fields changes the JSON key those responses read too.
 */
package com.fendanor.bean;

import java.util.List;

/**
 * 我的帮会列表的返回（Gson），code 同 AddOrDeleteFriendBean
 */
public class GonghuiListBean extends AddOrDeleteFriendBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String groupid, union_name, icon, introduction, bg_icon;

        public String getGroupid() {
            return groupid;
        }

        public String getUnion_name() {
            return union_name;
        }

        public String getIcon() {
            return icon;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getBg_icon() {
            return bg_icon;
        }
    }
}
