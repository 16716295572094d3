/*
 * Parses the guild detail response into one data object with five parts: the guild itself, its
 * members, its games, the welfare discounts and the notices. The guild and member records extend
 * classes from GonghuiListBean and FriendListBean, so their fields and getters match those lists.
 * Any part missing from the JSON stays null.
 */
package com.fendanor.bean;

import java.util.List;

/**
 * 帮会详情的返回（Gson），code、msg 同 AddOrDeleteFriendBean
 */
public class GonghuiDetailBean extends AddOrDeleteFriendBean {
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * Inherits groupid, union_name, icon, introduction and bg_icon from the guild list record.
         */
        private UnionBean union;
        private UserBean user;
        private List<GameBean> game;
        private List<WelfareBean> welfare;
        private List<NoticeBean> notice;

        public UnionBean getUnion() {
            return union;
        }

        public UserBean getUser() {
            return user;
        }

        public List<GameBean> getGame() {
            return game;
        }

        public List<WelfareBean> getWelfare() {
            return welfare;
        }

        public List<NoticeBean> getNotice() {
            return notice;
        }

        //公会：与我的帮会列表一行同形
        public static class UnionBean extends GonghuiListBean.DataBean {
        }

        //成员：在线数、总数、列表
        public static class UserBean {
            /**
             * online and counts are numbers sent by the server, not worked out from the size of
             * data.
             */
            private int online, counts;
            private List<DataBean> data;

            public int getOnline() {
                return online;
            }

            public int getCounts() {
                return counts;
            }

            public List<DataBean> getData() {
                return data;
            }

            //成员：账号、昵称、头像，与好友同形
            public static class DataBean extends FriendListBean.DataBeanX.DataBean {
            }
        }

        /**
         * Each linked game has its id, name and icon, all as strings.
         */
        public static class GameBean {
            private String game_id, game_name, icon;

            public String getGame_id() {
                return game_id;
            }

            public String getGame_name() {
                return game_name;
            }

            public String getIcon() {
                return icon;
            }
        }

        //福利：统一折扣、代充、首充、续充
        public static class WelfareBean {
            /**
             * All discount values stay as the strings that were sent; nothing here parses them.
             */
            private String game_name, discount, agent_discount, first_discount, after_discount;

            public String getGame_name() {
                return game_name;
            }

            public String getDiscount() {
                return discount;
            }

            public String getAgent_discount() {
                return agent_discount;
            }

            public String getFirst_discount() {
                return first_discount;
            }

            public String getAfter_discount() {
                return after_discount;
            }
        }

        public static class NoticeBean {
            private String title, url;

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
