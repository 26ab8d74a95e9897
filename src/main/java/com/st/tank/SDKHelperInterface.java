package com.st.tank;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * What SDKManager forwards to the channel SDK helper: its start and the activity's lifecycle.
 */
public interface SDKHelperInterface {
    void init(Cocos2dxActivity cocos2dxActivity);

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onDestroy();

    void onNewIntent(Intent intent);

    void onPause();

    void onRestart();

    void onResume();

    void onSaveInstanceState(Bundle bundle);

    void onStart();

    void onStop();
}
