// Stand-in for an outside library that no registry serves: called members only, see README.
package com.easeui.domain;

/** Stand-in for the EaseUI kit (not served by any registry): a chat user by name. */
public class EaseUser {
    protected final String username;

    public EaseUser(String username) {
        this.username = username;
    }
}
