/*
 * Launcher activity for the Cocos2d-x game. In onCreate it sets up DeviceHelper first and then the
 * SDKManager singleton, passing each this activity. Each later lifecycle callback calls the
 * superclass and then hands the same arguments to whatever SDKManager.getInstance returns.
 */
package com.st.tank;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: sets up the device helper and the SDK, then forwards each lifecycle event
 * to SDKManager.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires super.onCreate to run before the activity is used, so both helpers
        // receive an activity the framework has already created.
        super.onCreate(savedInstanceState);
        DeviceHelper.init(this);
        SDKManager.getInstance().init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Codes pass through unchanged, so RESULT_OK arrives as -1, which is why FSDKHelperTest
        // expects the SDK log line "onActivityResult 5 -1".
        SDKManager.getInstance().onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKManager.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKManager.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKManager.getInstance().onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKManager.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKManager.getInstance().onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The superclass writes its state into outState first, and the same Bundle then goes to
        // SDKManager.
        SDKManager.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKManager.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKManager.getInstance().onStop();
    }
}
