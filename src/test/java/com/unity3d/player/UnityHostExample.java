package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android launches LaunchActivity, then this does what the game's Unity scripts do.
 * Run it with mvn -B -q test -Dtest=UnityHostExample -Dhykb.user=ID -Durl=PAGE -Dtitle=TITLE.
 * MyActivity is not destroyed here, since its onDestroy ends the process.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        MyActivity my = Robolectric.buildActivity(MyActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
        my.initLoginCallback("GameManager", "OnLogin");
        my.initDeviceCallback("GameManager", "OnWebViewClosed");
        my.autoLogin();
        my.hykbLogin();

        my.showWebView(System.getProperty("url", "about:blank"), System.getProperty("title", ""));
        Intent intent = shadowOf(my).getNextStartedActivityForResult().intent;
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        web.findViewById(R.id.webview_toolbar_backBtn).performClick();
        shadowOf(my).receiveResult(intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());

        my.logout();
        my.autoLogin();
    }
}
