package com.hyphenate.easeui.domain;

/**
 * 替身：EaseUI 的 EaseUser（联系人：账号、昵称、头像）。
 * Stand-in for EaseUI's EaseUser.
 */
public class EaseUser {
    private String username;
    private String nick;
    private String avatar;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
