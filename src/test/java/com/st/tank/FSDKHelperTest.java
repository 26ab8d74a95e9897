/*
 * Robolectric tests that call FSDKHelper's static entry points as the Lua scripts would, then read
 * the results back from logcat by tag. The SDK logs under "SDK", FUser under "FUser", the server
 * side under "HQMsgManager", the Lua bridge under "Lua" as "handle <- value", and the helper under
 * "FSDKHelper". Before each test the launcher activity is started, the FUser account and FPay
 * outcome are reset on their shared singletons, and handles 1, 2 and 3 are registered. Those
 * handles show up as the login, logout and pay lines in the Lua log.
 */
package com.st.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.kipling.sdk.LoginResult;
import com.kipling.sdk.components.FPay;
import com.kipling.sdk.components.FUser;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FSDKHelperTest {
    /**
     * Kept so tests can drive further lifecycle steps and inspect the activity.
     */
    private ActivityController<? extends Activity> controller;

    /** Starts the launcher activity that the manifest names, as Android does. */
    static ActivityController<? extends Activity> launchApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This resolves the manifest's MAIN/LAUNCHER activity; if the manifest names none, the
        // intent is null and the next line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass fails fast if the named class is not an Activity. setup() runs create, start,
        // postCreate, resume and visible, so onCreate's SDK init and the onStart and onResume
        // forwarding all happen here.
        return Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
    }

    @Before
    public void launch() throws Exception {
        controller = launchApp();
        FUser.getInstance().setAccount(null);
        FPay.getInstance().setPays(false);
        // Handles 1, 2 and 3 are later seen as the first number of the Lua lines for login, logout
        // and pay.
        FSDKHelper.registerHandler(1, 2, 3);
    }

    /** Runs what was posted to the main thread, then gives the messages logged under tag. */
    private static List<String> logs(String tag) {
        // Runs everything posted to the main looper, such as work sent through
        // SDK.runOnMainThread. Without this, callbacks delivered that way would not have been
        // logged yet.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        // ShadowLog keeps every line logged since the test started, so results include what
        // launching the app logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void signIn() {
        FUser.getInstance().setAccount(new LoginResult("sid-7", "uid-7", "fsdk", "vip"));
    }

    @Test
    public void startInitialisesTheSdk() {
        // Init and its callback come first, then the onStart and onResume that setup() forwards.
        assertEquals(List.of("init", "初始化回调 initCallBack", "onStart", "onResume"), logs("FSDKHelper"));
        // The game id and channel are read from the manifest's meta-data.
        assertEquals("init gameID=1001 channel=fsdk", logs("SDK").get(0));
    }

    @Test
    public void lifecycleReachesTheSdk() {
        controller.pause().stop().restart().start().resume().newIntent(new Intent());
        Intent camera = new Intent("camera");
        // The result is delivered with request code 5 and RESULT_OK, which is -1.
        controller.get().startActivityForResult(camera, 5);
        shadowOf(controller.get()).receiveResult(camera, Activity.RESULT_OK, null);
        controller.pause().saveInstanceState(new Bundle()).stop().destroy();
        List<String> sdk = logs("SDK");
        // subList skips the init line; the first onResume comes from setup(). The SDK class logs
        // no onStart or onSaveInstanceState, so neither the restart's start nor the saved state
        // adds a line.
        assertEquals(List.of("onResume", "onPause", "onStop", "onRestart", "onResume", "onNewIntent", "onActivityResult 5 -1",
                "onPause", "onStop", "onDestroy"), sdk.subList(1, sdk.size()));
    }

    @Test
    public void loginStoresTheAccountAndTellsLua() {
        signIn();
        FSDKHelper.login();
        // "1 <- 1": login handle 1 is given "1" for a signed-in account.
        assertEquals(List.of("1 <- 1"), logs("Lua"));
        assertEquals(List.of("sid-7", "uid-7", "fsdk", "vip"), List.of(FSDKHelper.getUserSID(), FSDKHelper.getUserUID(),
                FSDKHelper.getUserChannel(), FSDKHelper.getUserExpansion()));
        String loginData = logs("HQMsgManager").get(1);
        assertTrue(loginData.contains("accessToken=" + FSDKHelper.getUserAccessToken()));
        assertTrue(loginData.contains("sid=sid-7"));
    }

    @Test
    public void logoutTellsLuaTheStatus() {
        signIn();
        FSDKHelper.logout();
        // The account was signed in, so FUser reports status 1 to logout handle 2.
        assertEquals(List.of("2 <- 1"), logs("Lua"));
    }

    @Test
    public void payTellsLuaAndKeepsTheResult() {
        FPay.getInstance().setPays(true);
        FSDKHelper.pay("gem", "Gems", 6, 2, "s1", "One", "r1", "Tank", 3, 1, "d1", "pad", "card", "o1", "fsdk", "http://n",
                "red", "x", "x2", "1.0");
        assertEquals(List.of("3 <- 1"), logs("Lua"));
        String order = "{productId=gem, productName=Gems, price=6, buyNum=2, serverId=s1, serverName=One, roleId=r1, "
                + "roleName=Tank, roleLevel=3, vipLevel=1, deviceId=d1, deviceInfo=pad, payWay=card, orderId=o1, "
                + "channel=fsdk, notifyUri=http://n, partyName=red, extension=x, extension2=x2, exchangeRate=1.0}";
        // The expected field order is the LinkedHashMap's insertion order, so it pins the order in
        // which pay fills the PayParams. The lines are the order handed to HQMsgManager, then
        // FPay's payDatas, then its payCallBack.
        assertEquals(List.of("payData " + order, "payDatas " + order, "payCallBack {msg=paid, data=" + order + ", status=1}"),
                logs("HQMsgManager"));
        assertEquals(List.of("1", "paid", order), List.of(String.valueOf(FSDKHelper.getPayRetCode()),
                FSDKHelper.getPayRetMsg(), FSDKHelper.getPayRetData()));
    }

    @Test
    public void roleDataReachesTheSdkWithEveryField() {
        // Unlike pay, role data keeps every field: roleLevel -1 and an empty deviceId still appear
        // in the expected text.
        FSDKHelper.createPlayer("s1", "One", "u1", "r1", "Tank", -1, 0, "", "pad", "fsdk", "red");
        FSDKHelper.upLoadRoleInfo("s1", "One", "u1", "r1", "Tank", 4, 0, "d1", "pad", "fsdk", "red");
        FSDKHelper.upgrade("s1", "One", "u1", "r1", "Tank", 5, 0, "d1", "pad", "fsdk", "red");
        String fields = "serverId=s1, serverName=One, userId=u1, roleId=r1, roleName=Tank, roleLevel=";
        assertEquals(List.of("createPlayer {" + fields + "-1, vipLevel=0, deviceId=, deviceInfo=pad, channel=fsdk, partyName=red}",
                "upLoadRoleInfo {" + fields + "4, vipLevel=0, deviceId=d1, deviceInfo=pad, channel=fsdk, partyName=red}",
                "upgrade {" + fields + "5, vipLevel=0, deviceId=d1, deviceInfo=pad, channel=fsdk, partyName=red}"), logs("FUser"));
    }

    @Test
    public void sdkResultsReachTheServer() {
        FSDKHelper.upgrade("s1", "One", "u1", "r1", "Tank", 5, 0, "d1", "pad", "fsdk", "red");
        // FUser answers onResult(1, "upgrade"), which is expected to reach onDatas as code 1 with
        // msg and code in a map.
        assertEquals(List.of("onDatas 1 {msg=upgrade, code=1}"), logs("HQMsgManager"));
    }

    @Test
    public void menuAndUserCentreReachTheSdk() {
        FSDKHelper.showMenu();
        FSDKHelper.hideMenu();
        FSDKHelper.userCenter();
        assertEquals(List.of("show", "hide", "userCenter"), logs("FUser"));
    }

    @Test
    public void antiAddictionShowsTheStatusInADialog() {
        FSDKHelper.doSdkAntiAddictionQuery();
        // Called only to idle the main looper so the posted dialog is shown.
        logs("FSDKHelper");
        // With no account FUser answers status 0 with "not logged in", which becomes the dialog
        // title.
        assertEquals("Status=0;Message=not logged in", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
    }

    @Test
    public void cancelledLoginGivesLuaZero() {
        FSDKHelper.login();
        // The account was reset to null, so FUser reports a cancelled login and handle 1 gets "0".
        assertEquals(List.of("1 <- 0"), logs("Lua"));
    }

    @Test
    public void handlerOfMinusOneIsNotCalled() {
        // Handles of -1 are expected to yield no Lua line, for logout and for the unpaid pay
        // below.
        FSDKHelper.registerHandler(-1, -1, -1);
        signIn();
        FSDKHelper.logout();
        FSDKHelper.pay("gem", "Gems", 6, 1, "", "", "", "", -1, -1, "", "", "", "", "", "", "", "", "", "");
        assertEquals(List.of(), logs("Lua"));
    }

    @Test
    public void payLeavesOutOptionalFieldsNotGiven() {
        FSDKHelper.pay("gem", "Gems", 6, 1, "", "", "", "", 0, -1, "", "", "", "", "", "", "", "", "", "");
        assertEquals("payDatas {productId=gem, productName=Gems, price=6, buyNum=1, roleLevel=0, extension=}",
                logs("HQMsgManager").get(1));
    }

    @Test
    public void exitNotConfirmedKeepsTheGameRunning() {
        FSDKHelper.exit();
        // FUser's exit answer is 0, so the callback says "stay" and the activity must not be
        // finishing.
        assertTrue(logs("FSDKHelper").contains("退出游戏回调 exitGameCallBack  retStatus=0  msg=stay"));
        assertFalse(controller.get().isFinishing());
    }
}
