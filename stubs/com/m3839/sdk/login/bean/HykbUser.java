// Stand-in for the HYKB sign-in SDK's user: only the user id.
package com.m3839.sdk.login.bean;

public class HykbUser {
    private final String userId;

    public HykbUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
