/*
 * Runs the app's Android jobs under Robolectric, driving LaunchActivity, MyActivity and
 * WebViewActivity as Android and Unity calls would. Each test checks the results through log
 * lines: the stub HykbLogin writes under the tag "HykbLogin" and the stub UnitySendMessage writes
 * under "Unity". Shared static state is reset before each test: MyActivity.EnterUnityDone and
 * LaunchAct, the stub's signed-in user and the hykb.user property. The custom shadow keeps the
 * result code from an activity's first finish, so tests can hand it back to MyActivity.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.m3839.sdk.login.HykbLogin;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** The jobs of ../shared/JOBS.md, driven as Android and the game's Unity scripts drive them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = JobsTest.ShadowResultAtFinish.class)
public class JobsTest {
    /**
     * Set by start; the destroy test checks that MyActivity finishes it.
     */
    private LaunchActivity launch;
    /**
     * Kept so a test can run MyActivity's onDestroy through controller.destroy.
     */
    private ActivityController<MyActivity> controller;

    @Before
    public void signInAs() {
        // With EnterUnityDone false a new LaunchActivity starts MyActivity instead of finishing at
        // once, as the first test shows.
        MyActivity.EnterUnityDone = false;
        MyActivity.LaunchAct = null;
        // Debug off keeps the stub's "login" and "logout" lines out of the log, so this logout of
        // any leftover user writes nothing.
        HykbLogin.setDebug(false);
        HykbLogin.logout(null);
        // The stub signs in this id, and tests clear the property to make login fail.
        System.setProperty("hykb.user", "10001");
    }

    @After
    public void clearAccount() {
        // System properties outlive the test, so the account would otherwise carry into later
        // tests.
        System.clearProperty("hykb.user");
    }

    /** Starts LaunchActivity, builds the MyActivity it started and sets the Unity callbacks. */
    private MyActivity start() {
        launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // getNextStartedActivity hands back the intent LaunchActivity started, so MyActivity is
        // built with that intent.
        controller = Robolectric.buildActivity(MyActivity.class, shadowOf(launch).getNextStartedActivity()).setup();
        MyActivity my = controller.get();
        // Unity messages then log as Game.OnLogin("id") and Game.OnDevice("..."), the form the
        // tests compare against.
        my.initLoginCallback("Game", "OnLogin");
        my.initDeviceCallback("Game", "OnDevice");
        return my;
    }

    private static List<String> sent(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> sentToUnity() {
        return sent("Unity");
    }

    /** Android hands the caller the result code that is set when the activity first finishes. */
    @Implements(Activity.class)
    public static class ShadowResultAtFinish extends ShadowActivity {
        /**
         * getResultCode reads the code as it is now, even if it was set after finishing, so this
         * copy keeps the one Android would hand back.
         */
        private int resultAtFinish;

        @Implementation
        @Override
        protected void finish() {
            // Only the first call records the code; once the activity is finishing, later calls
            // leave the code as it was.
            if (!isFinishing()) {
                resultAtFinish = getResultCode();
            }
            super.finish();
        }
    }

    private static int resultAtFinish(Activity activity) {
        return ((ShadowResultAtFinish) Shadow.extract(activity)).resultAtFinish;
    }

    private static WebViewActivity open(MyActivity my, String title) {
        my.showWebView("https://example.com/help", title);
        // showWebView starts the page for a result, and its intent builds the WebViewActivity.
        Intent intent = shadowOf(my).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void launchStartsMyActivityAndHoldsItself() {
        LaunchActivity first = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(MyActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertSame(first, MyActivity.LaunchAct);
        assertFalse(first.isFinishing());

        // Once Unity is entered, a second launch finishes at once, starts nothing and leaves
        // LaunchAct pointing at the first launch.
        MyActivity.EnterUnityDone = true;
        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertSame(first, MyActivity.LaunchAct);
    }

    @Test
    public void startKeepsContextAndInitialisesSdk() {
        MyActivity my = start();
        assertSame(my.getApplicationContext(), MyActivity.GetContext());
        assertEquals(List.of("init appId 30889"), sent("HykbLogin"));
        my.logout();
        // The stub writes "logout" only with debug on, and signInAs turned debug off, so start or
        // logout must turn it on. "debug on" is the failure message.
        assertEquals("debug on", "logout", sent("HykbLogin").get(1));
    }

    @Test
    public void signInSendsUserIdOrEmptyOnFailure() {
        MyActivity my = start();
        my.hykbLogin();
        // With no account the stub reports failure with code -1, and Unity is expected to get an
        // empty id.
        System.clearProperty("hykb.user");
        my.hykbLogin();
        assertEquals(List.of("Game.OnLogin(\"10001\")", "Game.OnLogin(\"\")"), sentToUnity());
    }

    @Test
    public void autoLoginSendsSignedInUserOnly() {
        MyActivity my = start();
        my.autoLogin();
        assertEquals(List.of(), sentToUnity());
        my.hykbLogin();
        my.autoLogin();
        assertEquals(List.of("Game.OnLogin(\"10001\")", "Game.OnLogin(\"10001\")"), sentToUnity());
    }

    @Test
    public void logoutStopsAutoLogin() {
        MyActivity my = start();
        my.hykbLogin();
        // The stub's logout clears its user, so the autoLogin that follows sends nothing.
        my.logout();
        my.autoLogin();
        assertEquals(List.of("Game.OnLogin(\"10001\")"), sentToUnity());
    }

    @Test
    public void webViewShowsPageAndReportsClose() {
        MyActivity my = start();
        WebViewActivity web = open(my, "Help");
        assertEquals(View.VISIBLE, web.findViewById(R.id.webview_toolbar).getVisibility());
        assertEquals("Help", ((TextView) web.findViewById(R.id.webview_toolbar_title)).getText().toString());
        WebView page = web.findViewById(R.id.web_view);
        assertEquals("https://example.com/help", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        assertTrue(page.getSettings().getUserAgentString().endsWith(" Rong/2.0 app/com.unity3d.player"));

        web.findViewById(R.id.webview_toolbar_backBtn).performClick();
        assertTrue(web.isFinishing());
        assertEquals(CommonUtil.SHOW_WEB_VIEW, resultAtFinish(web));
        Intent intent = web.getIntent();
        // receiveResult matches the intent to its request and passes the code from the first
        // finish; MyActivity is then expected to send an empty string to OnDevice.
        shadowOf(my).receiveResult(intent, resultAtFinish(web), shadowOf(web).getResultIntent());
        assertEquals(List.of("Game.OnDevice(\"\")"), sentToUnity());
    }

    @Test
    public void untitledPageHidesToolbarAndClosesOnBackKeyOrGoBackLink() {
        MyActivity my = start();
        WebViewActivity byKey = open(my, "");
        assertEquals(View.GONE, byKey.findViewById(R.id.webview_toolbar).getVisibility());
        byKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        byKey.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(byKey.isFinishing());
        assertEquals(CommonUtil.SHOW_WEB_VIEW, resultAtFinish(byKey));

        WebViewActivity byLink = open(my, "Help");
        WebView page = byLink.findViewById(R.id.web_view);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.com/next");
        assertFalse(byLink.isFinishing());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "app://go_back");
        assertTrue(byLink.isFinishing());
        assertEquals(CommonUtil.SHOW_WEB_VIEW, resultAtFinish(byLink));
    }

    @Test
    public void destroyFinishesLauncherReleasesSdkAndExits() {
        MyActivity my = start();
        MyActivity.EnterUnityDone = true;
        my.hykbLogin();
        final int[] exitStatus = {-1};
        // This manager turns System.exit into a SecurityException, so the exit in onDestroy stops
        // the destroy and not the test JVM. exitStatus starts at -1, so a 0 shows that exit was
        // called with status 0.
        System.setSecurityManager(new SecurityManager() {
            // The empty check permits every other action, including removing this manager again in
            // the finally block.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            controller.destroy();
        } catch (SecurityException e) {
            // System.exit was stopped; the test JVM goes on.
        } finally {
            // Removed whether or not destroy threw, so later tests can exit normally.
            System.setSecurityManager(null);
        }
        assertEquals(0, exitStatus[0]);
        // EnterUnityDone was set true above, so finding it false, LaunchAct null and no stub user
        // shows that destroying MyActivity reset all three and finished the launcher.
        assertTrue(launch.isFinishing());
        assertNull(MyActivity.LaunchAct);
        assertFalse(MyActivity.EnterUnityDone);
        assertNull(HykbLogin.getUser());
    }
}
