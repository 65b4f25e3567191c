/*
 * Holds the request code that MyActivity uses to start WebViewActivity, which WebViewActivity also
 * sets as its result code.
 */
package com.unity3d.player;

public class CommonUtil {
    public static int SHOW_WEB_VIEW = 102;

}
