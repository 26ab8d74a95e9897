package com.st.tank;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.kipling.sdk.LoginResult;
import com.kipling.sdk.components.FUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches the app's launcher activity, then plays the Lua scripts' part. Run it with
 * mvn -q test -Dtest=LuaExample; the log shows what reaches the SDK and what Lua gets ("Lua").
 */
@RunWith(RobolectricTestRunner.class)
public class LuaExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        FSDKHelperTest.launchApp();

        FSDKHelper.registerHandler(1, 2, 3);
        FUser.getInstance().setAccount(new LoginResult("sid-42", "uid-42", "fsdk", ""));
        FSDKHelper.login();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Lua reads uid=" + FSDKHelper.getUserUID() + " token=" + FSDKHelper.getUserAccessToken());

        FSDKHelper.pay("gem100", "100 gems", 600, 1, "s1", "Server 1", "uid-42", "Tanker", 12, 0, "", "", "", "order-1", "", "", "", "", "", "");
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Lua reads pay code=" + FSDKHelper.getPayRetCode() + " msg=" + FSDKHelper.getPayRetMsg());

        FSDKHelper.logout();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
