// Stand-in for the HYKB sign-in SDK: no sign-in service here. login signs in the account whose
// user id the system property "hykb.user" gives, and fails when it is unset or empty.
package com.m3839.sdk.login;

import android.app.Activity;
import android.util.Log;

import com.m3839.sdk.login.bean.HykbUser;
import com.m3839.sdk.login.listener.HykbUserListener;
import com.m3839.sdk.login.listener.HykbV2InitListener;

public class HykbLogin {
    private static HykbUserListener userListener;
    private static HykbUser user;
    private static boolean debug;

    public static void init(Activity activity, String appId, int orientation, HykbV2InitListener listener) {
        Log.i("HykbLogin", "init appId " + appId);
        listener.onSucceed();
    }

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void setUserListener(HykbUserListener listener) {
        userListener = listener;
    }

    public static void login(Activity activity) {
        String id = System.getProperty("hykb.user", "");
        if (id.isEmpty()) {
            log("login failed: no account");
            userListener.onLoginFailed(-1, "no account");
            return;
        }
        user = new HykbUser(id);
        log("login " + id);
        userListener.onLoginSucceed(user);
    }

    public static HykbUser getUser() {
        return user;
    }

    public static void logout(Activity activity) {
        log("logout");
        user = null;
    }

    public static void releaseSDK() {
        log("release");
        user = null;
        userListener = null;
    }

    private static void log(String line) {
        if (debug) {
            Log.d("HykbLogin", line);
        }
    }
}
