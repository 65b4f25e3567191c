/*
 * Stores a Unity GameObject name and method name and forwards a string argument to that method
 * through UnityPlayer.UnitySendMessage.
 */
package com.unity3d.player;

public class U3DCallback {
    private String gameObjectName;
    private String methodName;

    public U3DCallback(String name, String methodName) {
        this.gameObjectName = name;
        this.methodName = methodName;
    }

    public void SendMessage(String param) {
        UnityPlayer.UnitySendMessage(this.gameObjectName, this.methodName, param);
    }
}
