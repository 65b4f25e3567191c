// Stand-in for the HYKB sign-in SDK's user listener.
package com.m3839.sdk.login.listener;

import com.m3839.sdk.login.bean.HykbUser;

public interface HykbUserListener {
    void onLoginSucceed(HykbUser user);

    void onSwitchUser(HykbUser user);

    void onLoginFailed(int code, String message);
}
