// Stand-in for the game server's side of the channel SDK, which is not rebuilt: getToken issues a
// fresh random token and hands it back; the reports are logged.
package com.kipling.sdk.utils;

import android.util.Log;

import com.kipling.sdk.LoginResult;
import com.kipling.sdk.PayParams;
import com.st.tank.FSDKHelper;

import java.util.Map;
import java.util.UUID;

public class HQMsgManager {
    private static HQMsgManager sInstance = null;
    private final String TAG = "HQMsgManager";

    public static HQMsgManager getInstance() {
        if (sInstance == null) {
            sInstance = new HQMsgManager();
        }
        return sInstance;
    }

    public void getToken(LoginResult loginResult, String uid, FSDKHelper fsdkHelper) {
        String accessToken = UUID.randomUUID().toString();
        Log.d(this.TAG, "getToken uid=" + uid);
        fsdkHelper.onLoginCallBack(loginResult, accessToken);
    }

    public void loginData(Map<String, String> map) {
        Log.d(this.TAG, "loginData " + map);
    }

    public void payData(PayParams payParams) {
        Log.d(this.TAG, "payData " + payParams.getFields());
    }

    public void payDatas(Map<String, String> map) {
        Log.d(this.TAG, "payDatas " + map);
    }

    public void payCallBack(Map<String, String> map) {
        Log.d(this.TAG, "payCallBack " + map);
    }

    public void onDatas(int code, Map<String, String> map) {
        Log.d(this.TAG, "onDatas " + code + " " + map);
    }
}
