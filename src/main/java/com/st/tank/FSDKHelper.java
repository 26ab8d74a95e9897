/*
 * Bridges a Cocos2d-x Lua game and the kipling SDK. Static entry points called from Lua post user
 * and payment actions through SDK.runOnMainThread to FUser and FPay, building PayParams or
 * PlayerParams from flat arguments. The single instance from getInstance is registered as the SDK
 * listener in init. Its callbacks store login and payment results in fields that the static
 * getters return, forward data to HQMsgManager, and notify Lua handlers on the GL thread through
 * callLua. registerHandler must store Lua function ids before any callback can reach Lua, and init
 * must run before callLua or the dialog callback, because both use the stored activity.
 */
package com.st.tank;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.kipling.sdk.ISDKListener;
import com.kipling.sdk.LoginResult;
import com.kipling.sdk.PayParams;
import com.kipling.sdk.PlayerParams;
import com.kipling.sdk.SDK;
import com.kipling.sdk.components.FPay;
import com.kipling.sdk.components.FUser;
import com.kipling.sdk.utils.HQMsgManager;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class FSDKHelper implements SDKHelperInterface, ISDKListener {
    /**
     * Created lazily by getInstance. The static entry points and SDKManager all share this one
     * object and its fields.
     */
    private static FSDKHelper sFSDKHelper = null;
    private final String TAG = "FSDKHelper";
    private Cocos2dxActivity mActivity = null;
    private String mUserSID = "";
    private String mUserUID = "";
    private String mUserChannel = "";
    private String mUserExpansion = "";
    private String mUserAccessToken = "";
    /**
     * Holds -1 until the first payCallBack. Lua reads it through getPayRetCode, so the value is
     * current only after Lua's pay handler has been called.
     */
    private int mPayRetCode = -1;
    private String mPayRetMsg = "";
    private String mPayRetData = "";
    /**
     * Lua function handles set by registerHandler. -1 means no handler is registered, and each
     * callback checks for a value above -1 before calling into Lua.
     */
    private int mLuaLoginCallback = -1;
    private int mLuaLogoutCallback = -1;
    private int mLuaPayCallback = -1;

    private void callLua(final int luaFunc, final String value) {
        // Posts the call to the Cocos2d-x GL thread, where Lua runs, instead of calling Lua on
        // whichever thread delivered the SDK callback. mActivity must already be set by init.
        this.mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, value);
            }
        });
    }

    // Optional fields are only set when given (non-empty strings, levels above -1).
    private PayParams createPayData(String productId, String productName, int price, int buyNum, String serverId, String serverName, String roleId, String roleName, int roleLevel, int vipLevel, String deviceId, String deviceInfo, String payWay, String orderId, String channel, String notifyURL, String partyName, String extension, String extension2, String exchangeRate) {
        // Product id, name, price and buy count are always set. Each optional string is tested
        // with equals, so a null passed for one of them throws NullPointerException; callers pass
        // "" to mean absent.
        PayParams payParams = new PayParams();
        payParams.setProductId(productId);
        Log.d(this.TAG, "productId = " + productId);
        payParams.setProductName(productName);
        Log.d(this.TAG, "productName = " + productName);
        payParams.setPrice(price);
        Log.d(this.TAG, "price = " + price);
        payParams.setBuyNum(buyNum);
        Log.d(this.TAG, "buyNum = " + buyNum);
        if (!serverId.equals("")) {
            payParams.setServerId(serverId);
            Log.d(this.TAG, "serverId = " + serverId);
        }
        if (!serverName.equals("")) {
            payParams.setServerName(serverName);
            Log.d(this.TAG, "serverName = " + serverName);
        }
        if (!roleId.equals("")) {
            payParams.setRoleId(roleId);
            Log.d(this.TAG, "roleId = " + roleId);
        }
        if (!roleName.equals("")) {
            payParams.setRoleName(roleName);
            Log.d(this.TAG, "roleName = " + roleName);
        }
        // A level of 0 counts as given and is set. Only -1 or lower is skipped, so a roleLevel of
        // -1 is omitted while 0 is sent.
        if (roleLevel > -1) {
            payParams.setRoleLevel(roleLevel);
            Log.d(this.TAG, "roleLevel = " + roleLevel);
        }
        if (vipLevel > -1) {
            payParams.setVipLevel(vipLevel);
            Log.d(this.TAG, "vipLevel = " + vipLevel);
        }
        if (!deviceId.equals("")) {
            payParams.setDeviceId(deviceId);
            Log.d(this.TAG, "deviceId = " + deviceId);
        }
        if (!deviceInfo.equals("")) {
            payParams.setDeviceInfo(deviceInfo);
            Log.d(this.TAG, "deviceInfo = " + deviceInfo);
        }
        if (!payWay.equals("")) {
            payParams.setPayWay(payWay);
            Log.d(this.TAG, "payWay = " + payWay);
        }
        if (!orderId.equals("")) {
            payParams.setOrderId(orderId);
            Log.d(this.TAG, "orderId = " + orderId);
        }
        if (!channel.equals("")) {
            payParams.setChannel(channel);
            Log.d(this.TAG, "channel = " + channel);
        }
        if (!notifyURL.equals("")) {
            payParams.setNotifyUri(notifyURL);
            Log.d(this.TAG, "notifyURL = " + notifyURL);
        }
        if (!partyName.equals("")) {
            payParams.setPartyName(partyName);
            Log.d(this.TAG, "partyName = " + partyName);
        }
        // extension is set even when it is empty, unlike extension2 and the other optional
        // strings.
        payParams.setExtension(extension);
        Log.d(this.TAG, "extension = " + extension);
        if (!extension2.equals("")) {
            payParams.setExtension2(extension2);
            Log.d(this.TAG, "extension2 = " + extension2);
        }
        if (!exchangeRate.equals("")) {
            payParams.setExchangeRate(exchangeRate);
            Log.d(this.TAG, "exchangeRate = " + exchangeRate);
        }
        return payParams;
    }

    public static void createPlayer(final String serverId, final String serverName, final String userId, final String roleId, final String roleName, final int roleLevel, final int vipLevel, final String deviceId, final String deviceInfo, final String channel, final String partyName) {
        SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The PlayerParams is built inside the runnable, so it is created on the thread
                // that runOnMainThread uses, not on the caller's thread.
                FUser.getInstance().createPlayer(FSDKHelper.getInstance().createPlayerData(serverId, serverName, userId, roleId, roleName, roleLevel, vipLevel, deviceId, deviceInfo, channel, partyName));
            }
        });
    }

    /**
     * Unlike createPayData, this copies every field exactly as given, with no checks for empty
     * strings or negative levels.
     */
    private PlayerParams createPlayerData(String serverId, String serverName, String userId, String roleId, String roleName, int roleLevel, int vipLevel, String deviceId, String deviceInfo, String channel, String partyName) {
        PlayerParams playerParams = new PlayerParams();
        playerParams.setServerId(serverId);
        playerParams.setServerName(serverName);
        playerParams.setUserId(userId);
        playerParams.setRoleId(roleId);
        playerParams.setRoleName(roleName);
        playerParams.setRoleLevel(roleLevel);
        playerParams.setVipLevel(vipLevel);
        playerParams.setDeviceId(deviceId);
        playerParams.setDeviceInfo(deviceInfo);
        playerParams.setChannel(channel);
        playerParams.setPartyName(partyName);
        return playerParams;
    }

    public static void doSdkAntiAddictionQuery() {
        SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FUser.getInstance().doSdkAntiAddictionQuery();
            }
        });
    }

    public static void exit() {
        SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FUser.getInstance().exit();
            }
        });
    }

    /**
     * Creates the shared instance on the first call. Later calls return the same object, so state
     * stored by callbacks is visible to the static getters.
     */
    public static FSDKHelper getInstance() {
        if (sFSDKHelper == null) {
            sFSDKHelper = new FSDKHelper();
        }
        return sFSDKHelper;
    }

    /**
     * These getters return the last values stored by payCallBack or loginGame. Before any callback
     * they hold -1 or empty strings.
     */
    public static int getPayRetCode() {
        return getInstance().mPayRetCode;
    }

    public static String getPayRetData() {
        return getInstance().mPayRetData;
    }

    public static String getPayRetMsg() {
        return getInstance().mPayRetMsg;
    }

    public static String getUserAccessToken() {
        return getInstance().mUserAccessToken;
    }

    public static String getUserChannel() {
        return getInstance().mUserChannel;
    }

    public static String getUserExpansion() {
        return getInstance().mUserExpansion;
    }

    public static String getUserSID() {
        return getInstance().mUserSID;
    }

    public static String getUserUID() {
        return getInstance().mUserUID;
    }

    public static void hideMenu() {
        SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FUser.getInstance().hide();
            }
        });
    }

    /**
     * Does nothing. SDK setup happens in the instance init, which SDKManager calls.
     */
    public static void initSDK() {
    }

    public static void login() {
        SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FUser.getInstance().login();
            }
        });
    }

    public static void logout() {
        SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FUser.getInstance().logout();
            }
        });
    }

    public static void pay(final String productId, final String productName, final int price, final int buyNum, final String serverId, final String serverName, final String roleId, final String roleName, final int roleLevel, final int vipLevel, final String deviceId, final String deviceInfo, final String payWay, final String orderId, final String channel, final String notifyURL, final String partyName, final String extension, final String extension2, final String exchangeRate) {
        SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The same PayParams object is given to HQMsgManager.payData first and only then
                // to FPay.pay to start the payment.
                PayParams payParams = FSDKHelper.getInstance().createPayData(productId, productName, price, buyNum, serverId, serverName, roleId, roleName, roleLevel, vipLevel, deviceId, deviceInfo, payWay, orderId, channel, notifyURL, partyName, extension, extension2, exchangeRate);
                HQMsgManager.getInstance().payData(payParams);
                FPay.getInstance().pay(payParams);
            }
        });
    }

    /**
     * Replaces all three handles on every call. Pass -1 for any callback that Lua should not
     * receive.
     */
    public static void registerHandler(int loginCallback, int logoutCallback, int payCallback) {
        getInstance().mLuaLoginCallback = loginCallback;
        getInstance().mLuaLogoutCallback = logoutCallback;
        getInstance().mLuaPayCallback = payCallback;
    }

    public static void showMenu() {
        SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FUser.getInstance().show();
            }
        });
    }

    public static void upLoadRoleInfo(final String serverId, final String serverName, final String userId, final String roleId, final String roleName, final int roleLevel, final int vipLevel, final String deviceId, final String deviceInfo, final String channel, final String partyName) {
        SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Same player data path as createPlayer; only the FUser method that receives the
                // data differs.
                FUser.getInstance().upLoadRoleInfo(FSDKHelper.getInstance().createPlayerData(serverId, serverName, userId, roleId, roleName, roleLevel, vipLevel, deviceId, deviceInfo, channel, partyName));
            }
        });
    }

    public static void upgrade(final String serverId, final String serverName, final String userId, final String roleId, final String roleName, final int roleLevel, final int vipLevel, final String deviceId, final String deviceInfo, final String channel, final String partyName) {
        SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Same player data path as createPlayer and upLoadRoleInfo, but it calls
                // FUser.upgrade.
                FUser.getInstance().upgrade(FSDKHelper.getInstance().createPlayerData(serverId, serverName, userId, roleId, roleName, roleLevel, vipLevel, deviceId, deviceInfo, channel, partyName));
            }
        });
    }

    public static void userCenter() {
        SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                FUser.getInstance().userCenter();
            }
        });
    }

    @Override
    public void antiAddictionCallBack(int status, String msg) {
        Log.d(this.TAG, "防沉迷回调 antiAddictionCallBack  retStatus=" + status + "  msg=" + msg);
        // Shows the status and message as the dialog title. The TextView used as content is empty.
        // Building the dialog requires mActivity to have been set by init.
        Dialog dialog = new Dialog(this.mActivity);
        dialog.setTitle("Status=" + status + ";Message=" + msg);
        dialog.setContentView(new TextView(dialog.getContext()));
        dialog.show();
    }

    @Override
    public void exitGameCallBack(int status, String msg) {
        Log.d(this.TAG, "退出游戏回调 exitGameCallBack  retStatus=" + status + "  msg=" + msg);
        // Only status 1 finishes the activity and ends the process. Any other status is only
        // logged, and the game keeps running.
        if (1 == status) {
            this.mActivity.finish();
            System.exit(0);
        }
    }

    @Override
    public void init(Cocos2dxActivity cocos2dxActivity) {
        Log.d(this.TAG, "init");
        this.mActivity = cocos2dxActivity;
        // The listener is set before SDK.init, so any callback the SDK makes during init already
        // reaches this object. The channel name returned on the next line is discarded.
        SDK.getInstance().setSDKListener(this);
        SDK.getInstance().init(this.mActivity);
        SDK.getInstance().getChannelName();
    }

    @Override
    public void initCallBack(int status, String msg) {
        Log.d(this.TAG, "初始化回调 initCallBack");
    }

    public void loginGame(LoginResult loginResult, String accessToken) {
        // Called from onLoginCallBack. It stores the login fields for the static getters, then
        // sends "1" to Lua's login handler when one is registered. The access token is stored but
        // not logged.
        this.mUserSID = loginResult.getSid();
        this.mUserUID = loginResult.getUid();
        this.mUserChannel = loginResult.getChannel();
        this.mUserExpansion = loginResult.getExpansion();
        this.mUserAccessToken = accessToken;
        Log.d(this.TAG, "userSID=" + this.mUserSID);
        Log.d(this.TAG, "userUID=" + this.mUserUID);
        Log.d(this.TAG, "userChannel=" + this.mUserChannel);
        Log.d(this.TAG, "userExpansion=" + this.mUserExpansion);
        if (this.mLuaLoginCallback > -1) {
            callLua(this.mLuaLoginCallback, "1");
        }
    }

    @Override
    public void logoutCallBack(int status, String msg) {
        Log.d(this.TAG, "登出回调 logoutCallBack  retStatus=" + status + "    msg=" + msg);
        if (this.mLuaLogoutCallback > -1) {
            // Lua receives the SDK status as decimal text; for example, status 0 arrives as "0".
            callLua(this.mLuaLogoutCallback, Integer.toString(status));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d(this.TAG, "onActivityResult");
        SDK.getInstance().onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onDestroy() {
        Log.d(this.TAG, "onDestroy");
        SDK.getInstance().onDestroy();
    }

    public void onLoginCallBack(LoginResult loginResult, String accessToken) {
        Log.d(this.TAG, "登录回调 onLoginCallBack");
        // The map sent to HQMsgManager carries sid, channel, expansion, the SDK game ID and the
        // token, but no uid. It is sent before loginGame runs, so Lua is notified only after
        // HQMsgManager has been called.
        Map<String, String> loginData = new HashMap<>();
        loginData.put("sid", loginResult.getSid());
        loginData.put("channel", loginResult.getChannel());
        loginData.put("expansion", loginResult.getExpansion());
        loginData.put("gameID", SDK.getInstance().getGameID());
        loginData.put("accessToken", accessToken);
        HQMsgManager.getInstance().loginData(loginData);
        loginGame(loginResult, accessToken);
    }

    @Override
    public void onLoginResult(LoginResult loginResult) {
        Log.d(this.TAG, "登录回调 onLoginResult");
        // A null result is reported to the Lua login handler, when one is registered, as "0". A
        // non-null result is passed to HQMsgManager together with this helper.
        if (loginResult == null) {
            if (this.mLuaLoginCallback > -1) {
                callLua(this.mLuaLoginCallback, "0");
            }
        } else {
            HQMsgManager.getInstance().getToken(loginResult, loginResult.getUid(), this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(this.TAG, "onNewIntent");
        SDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause() {
        Log.d(this.TAG, "onPause");
        SDK.getInstance().onPause();
    }

    @Override
    public void onRestart() {
        Log.d(this.TAG, "onRestart");
        SDK.getInstance().onRestart();
    }

    @Override
    public void onResult(int code, String msg) {
        Log.d(this.TAG, "回调 onResult  code=" + code + "    msg=" + msg);
        Map<String, String> resultData = new HashMap<>();
        // The code is converted to text for the map and is also passed to onDatas as an int.
        resultData.put("code", String.valueOf(code));
        resultData.put("msg", msg);
        HQMsgManager.getInstance().onDatas(code, resultData);
    }

    @Override
    public void onResume() {
        Log.d(this.TAG, "onResume");
        SDK.getInstance().onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void onStart() {
        // Only logs. Unlike the other lifecycle methods, it forwards nothing to SDK.
        Log.d(this.TAG, "onStart");
    }

    @Override
    public void onStop() {
        Log.d(this.TAG, "onStop");
        SDK.getInstance().onStop();
    }

    @Override
    public void payCallBack(int status, String msg, String data) {
        Log.d(this.TAG, "支付回调 payCallBack  retStatus=" + status + "    msg=" + msg);
        // The result is stored for Lua's getters before Lua gets the status. The full status,
        // message and data go to HQMsgManager afterwards.
        this.mPayRetCode = status;
        this.mPayRetMsg = msg;
        this.mPayRetData = data;
        if (this.mLuaPayCallback > -1) {
            callLua(this.mLuaPayCallback, Integer.toString(status));
        }
        Map<String, String> payResult = new HashMap<>();
        // The status is sent as decimal text, and msg and data are passed as received, including
        // nulls.
        payResult.put("status", String.valueOf(status));
        payResult.put("msg", msg);
        payResult.put("data", data);
        HQMsgManager.getInstance().payCallBack(payResult);
    }

    @Override
    public void payDatas(Map<String, String> map) {
        // Passes the SDK's map straight to HQMsgManager without reading it.
        HQMsgManager.getInstance().payDatas(map);
    }
}
