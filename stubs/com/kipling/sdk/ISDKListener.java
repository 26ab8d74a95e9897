// Stand-in for the channel SDK's listener, which no registry serves: the callbacks FSDKHelper
// overrides.
package com.kipling.sdk;

import java.util.Map;

public interface ISDKListener {
    void initCallBack(int status, String msg);

    void onLoginResult(LoginResult loginResult);

    void logoutCallBack(int status, String msg);

    void payCallBack(int status, String msg, String data);

    void payDatas(Map<String, String> map);

    void exitGameCallBack(int status, String msg);

    void antiAddictionCallBack(int status, String msg);

    void onResult(int code, String msg);
}
