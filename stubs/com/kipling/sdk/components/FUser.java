// Stand-in for the channel SDK's sign-in service, which no registry serves and which is not
// rebuilt: the account and the player's exit answer are set on it, and each call reports to the
// SDK listener or logs what it got.
package com.kipling.sdk.components;

import android.util.Log;

import com.kipling.sdk.ISDKListener;
import com.kipling.sdk.LoginResult;
import com.kipling.sdk.PlayerParams;
import com.kipling.sdk.SDK;

public class FUser {
    private static FUser sInstance = null;
    private final String TAG = "FUser";
    private LoginResult mAccount = null;
    private int mExitAnswer = 0;

    public static FUser getInstance() {
        if (sInstance == null) {
            sInstance = new FUser();
        }
        return sInstance;
    }

    /**
     * The account that the next login signs in; null makes it a cancelled login.
     */
    public void setAccount(LoginResult account) {
        this.mAccount = account;
    }

    /**
     * The player's answer to the exit prompt: 1 confirms, anything else keeps playing.
     */
    public void setExitAnswer(int exitAnswer) {
        this.mExitAnswer = exitAnswer;
    }

    private ISDKListener listener() {
        return SDK.getInstance().getSDKListener();
    }

    public void login() {
        listener().onLoginResult(this.mAccount);
    }

    public void logout() {
        int status = this.mAccount == null ? 0 : 1;
        this.mAccount = null;
        listener().logoutCallBack(status, status == 1 ? "logged out" : "not logged in");
    }

    public void exit() {
        listener().exitGameCallBack(this.mExitAnswer, this.mExitAnswer == 1 ? "exit" : "stay");
    }

    public void doSdkAntiAddictionQuery() {
        int status = this.mAccount == null ? 0 : 1;
        listener().antiAddictionCallBack(status, status == 1 ? "verified" : "not logged in");
    }

    public void show() {
        Log.d(this.TAG, "show");
    }

    public void hide() {
        Log.d(this.TAG, "hide");
    }

    public void userCenter() {
        Log.d(this.TAG, "userCenter");
    }

    public void createPlayer(PlayerParams playerParams) {
        roleData("createPlayer", playerParams);
    }

    public void upLoadRoleInfo(PlayerParams playerParams) {
        roleData("upLoadRoleInfo", playerParams);
    }

    public void upgrade(PlayerParams playerParams) {
        roleData("upgrade", playerParams);
    }

    private void roleData(String call, PlayerParams playerParams) {
        Log.d(this.TAG, call + " " + playerParams.getFields());
        listener().onResult(1, call);
    }
}
