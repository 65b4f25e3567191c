// Stand-in for the HYKB sign-in SDK's init listener.
package com.m3839.sdk.login.listener;

public interface HykbV2InitListener {
    void onSucceed();

    void onFailed(int code, String message);
}
