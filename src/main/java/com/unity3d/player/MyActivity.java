/*
 * Unity activity that connects the HykbLogin SDK and a web page screen to Unity scripts. onCreate
 * initializes the SDK and registers a user listener whose success and failure both go to
 * loginCallback, which sends the user id, or an empty string, to the Unity method set through
 * initLoginCallback. showWebView opens WebViewActivity, and when that returns, onActivityResult
 * sends an empty message through the device callback. Unity has to call initLoginCallback and
 * initDeviceCallback before a login result or a web page return arrives, because both callbacks
 * are used directly.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.m3839.sdk.login.HykbLogin;
import com.m3839.sdk.login.bean.HykbUser;
import com.m3839.sdk.login.listener.HykbUserListener;
import com.m3839.sdk.login.listener.HykbV2InitListener;

public class MyActivity extends UnityPlayerActivity {

    /**
     * Read by LaunchActivity to decide whether to start this activity, and set back to false in
     * onDestroy.
     */
    public static boolean EnterUnityDone = false;
    /**
     * The launcher activity, kept so that onDestroy can finish it together with this one.
     */
    public static Activity LaunchAct;

    public U3DCallback _loginCallback;
    public U3DCallback _deviceCallback;

    /**
     * Application context captured in onCreate and read by WebViewActivity through GetContext for
     * the package name. It is null until onCreate has run.
     */
    private static Context _context;
    private boolean _hykbLog = true;
    private static final String AppId = "30889";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("Create","应用启动");
        super.onCreate(savedInstanceState);
        _context = getApplicationContext();

        HykbLogin.init(this, AppId, 0, new HykbV2InitListener() {
            @Override
            public void onSucceed() {
                Log.i("HYKBInit", "onInitClick onInitSuccess");
            }
            @Override
            public void onFailed(int code, String message) {
                Log.i("HYKBInit", "onInitClick onInitError code:" + code + ",message:" + message);
            }
        });
        HykbLogin.setDebug(_hykbLog);
        HykbLogin.setUserListener(new HykbUserListener() {
            @Override
            public void onLoginSucceed(HykbUser hykbUser) {
                loginCallback(hykbUser);
            }
            @Override
            public void onSwitchUser(HykbUser hykbUser) {

            }
            @Override
            public void onLoginFailed(int code, String message) {
                Log.i("LoginFailed", "onLoginClick onLoginFailed ,code:" + code + "，message:" + message);
                // A failed login reports null, so Unity receives an empty user id.
                loginCallback(null);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static state only when a launcher activity was registered.
        if(LaunchAct != null) {
            LaunchAct.finish();
            LaunchAct = null;
            EnterUnityDone = false;
        }
        HykbLogin.releaseSDK();
        // Ends the whole process after the SDK is released, so no static field carries over into a
        // later launch.
        System.exit(0);
    }

    /// 获取应用全局静态Context
    public static Context GetContext() {
        return _context;
    }

    public void initLoginCallback(String gameObjectName, String functionName) {
        this._loginCallback = new U3DCallback(gameObjectName, functionName);
    }

    public void initDeviceCallback(String gameObjectName, String functionName) {
        this._deviceCallback = new U3DCallback(gameObjectName, functionName);
    }

    public void showWebView(String url, String title) {
        Intent intent = new Intent(MyActivity.this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivityForResult(intent, CommonUtil.SHOW_WEB_VIEW);
    }


    public void autoLogin() {
        Log.d("autoLogin","自动登录");
        // Reports to Unity only when the SDK already holds a user. Otherwise nothing is sent, and
        // hykbLogin has to be called to get a result.
        if (HykbLogin.getUser() != null) {
            Log.d("autoLogin","HykbLogin.getUser() != null");
            loginCallback(HykbLogin.getUser());
        }
    }

    public void hykbLogin() {
        HykbLogin.login(this);
    }

    //退出登录
    public void logout() {
        HykbLogin.logout(this);
        Log.d("logout","退出登录");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the web view request, whatever its result code, triggers an empty
        // message on the device callback.
        if(requestCode == CommonUtil.SHOW_WEB_VIEW) {
            _deviceCallback.SendMessage("");
        }
    }

    //登录回调
    private void loginCallback(HykbUser hykbUser) {
        // An empty string is what Unity receives when there is no user.
        String userId = "";
        if (hykbUser != null) {
            userId = hykbUser.getUserId();
        }
        Log.d("登录：","登录userid：" + userId);
        _loginCallback.SendMessage(userId);
    }
}
