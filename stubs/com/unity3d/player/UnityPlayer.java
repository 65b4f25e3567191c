// Stand-in for the Unity engine's UnityPlayer: UnitySendMessage logs under the tag "Unity" what
// would reach the game object's method, so that it can be seen.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(\"" + message + "\")");
    }
}
