/*
 * Entry activity that starts MyActivity and stores itself in MyActivity.LaunchAct so
 * MyActivity.onDestroy can finish it; when EnterUnityDone is already true it only finishes itself.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LaunchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        if( ! MyActivity.EnterUnityDone) {
            this.startActivity(new Intent(this, MyActivity.class));
            MyActivity.LaunchAct = this;
        }
        else
            this.finish();
    }
}
