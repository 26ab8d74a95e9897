/*
 * Singleton that forwards Cocos2dxActivity lifecycle events to the SDK helper. init stores the
 * activity, takes FSDKHelper's shared instance and initializes it with that activity. Every other
 * method forwards only when a helper is set, so calls made before init do nothing.
 */
package com.st.tank;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SDKManager {
    private static SDKManager sSDKManager = null;
    private Cocos2dxActivity mActivity = null;
    private SDKHelperInterface mSDKHelper = null;

    public static SDKManager getInstance() {
        if (sSDKManager == null) {
            sSDKManager = new SDKManager();
        }
        return sSDKManager;
    }

    /**
     * Calling init again re-runs the helper's init with the new activity. That sets the SDK
     * listener again and calls SDK.init a second time.
     */
    public void init(Cocos2dxActivity cocos2dxActivity) {
        this.mActivity = cocos2dxActivity;
        this.mSDKHelper = FSDKHelper.getInstance();
        // FSDKHelper.getInstance never returns null, so this check always passes here.
        if (this.mSDKHelper != null) {
            this.mSDKHelper.init(this.mActivity);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The null check covers lifecycle calls that arrive before init, while mSDKHelper is still
        // null.
        if (this.mSDKHelper != null) {
            this.mSDKHelper.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public void onDestroy() {
        if (this.mSDKHelper != null) {
            this.mSDKHelper.onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        if (this.mSDKHelper != null) {
            this.mSDKHelper.onNewIntent(intent);
        }
    }

    public void onPause() {
        if (this.mSDKHelper != null) {
            this.mSDKHelper.onPause();
        }
    }

    public void onRestart() {
        if (this.mSDKHelper != null) {
            this.mSDKHelper.onRestart();
        }
    }

    public void onResume() {
        if (this.mSDKHelper != null) {
            this.mSDKHelper.onResume();
        }
    }

    public void onSaveInstanceState(Bundle bundle) {
        // Forwarded even though the FSDKHelper implementation does nothing with the bundle.
        if (this.mSDKHelper != null) {
            this.mSDKHelper.onSaveInstanceState(bundle);
        }
    }

    public void onStart() {
        if (this.mSDKHelper != null) {
            this.mSDKHelper.onStart();
        }
    }

    public void onStop() {
        if (this.mSDKHelper != null) {
            this.mSDKHelper.onStop();
        }
    }
}
