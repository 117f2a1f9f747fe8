// Stand-in for the IM UI kit's user: a user name.
package com.hyphenate.easeui.domain;

public class EaseUser {
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
