package com.easeui.domain;

/** Stand-in for the EaseUI kit (not served by any registry): a chat user by name. */
public class EaseUser {
    protected final String username;

    public EaseUser(String username) {
        this.username = username;
    }
}
