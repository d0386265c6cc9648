/*
 * Builds an EaseUser whose username is stored in lowercase; a null name throws.
 */
package com.chat.entity;

import com.easeui.domain.EaseUser;

/**
 * 机器人对象
 */
public class RobotUser extends EaseUser {
    public RobotUser(String username) {
        super(username.toLowerCase());
    }

}
