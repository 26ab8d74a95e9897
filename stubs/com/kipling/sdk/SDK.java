// Stand-in for the channel SDK's entry point, which no registry serves: it keeps the listener,
// reports init, reads the game id and channel from the app's manifest meta-data, posts work to the
// main looper and logs the lifecycle calls.
package com.kipling.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class SDK {
    private static SDK sInstance = null;
    private final String TAG = "SDK";
    private Activity mActivity = null;
    private ISDKListener mListener = null;

    public static SDK getInstance() {
        if (sInstance == null) {
            sInstance = new SDK();
        }
        return sInstance;
    }

    public ISDKListener getSDKListener() {
        return this.mListener;
    }

    public void setSDKListener(ISDKListener listener) {
        this.mListener = listener;
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void init(Activity activity) {
        this.mActivity = activity;
        Log.d(this.TAG, "init gameID=" + getGameID() + " channel=" + getChannelName());
        this.mListener.initCallBack(1, "init");
    }

    public String getGameID() {
        return metaData("GAME_ID");
    }

    public String getChannelName() {
        return metaData("CHANNEL");
    }

    private String metaData(String name) {
        try {
            return String.valueOf(this.mActivity.getPackageManager().getApplicationInfo(
                    this.mActivity.getPackageName(), PackageManager.GET_META_DATA).metaData.get(name));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d(this.TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onDestroy() {
        Log.d(this.TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.d(this.TAG, "onNewIntent");
    }

    public void onPause() {
        Log.d(this.TAG, "onPause");
    }

    public void onRestart() {
        Log.d(this.TAG, "onRestart");
    }

    public void onResume() {
        Log.d(this.TAG, "onResume");
    }

    public void onStop() {
        Log.d(this.TAG, "onStop");
    }
}
