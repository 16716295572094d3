/*
 * A chat user type that adds nothing to EaseUser except a distinct class; only the username is
 * set.
 */
package com.fendanor.guild.huanxinUtils;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * 机器人用户
 */
public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username);
    }
}
