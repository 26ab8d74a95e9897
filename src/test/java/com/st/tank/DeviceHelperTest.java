/*
 * Robolectric tests of DeviceHelper's static queries. Before each test they start the app's
 * launcher activity. They then fake the build, the telephony device id, the file system stats and
 * the storage state through Robolectric shadows, and check the strings and megabyte sizes
 * DeviceHelper reports.
 */
package com.st.tank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class DeviceHelperTest {
    /**
     * Lowercase 8-4-4-4-12 hex, the form UUID.toString gives. Because String.matches must cover
     * the whole string, "imei-1" + UUID accepts the device id followed by exactly one UUID and
     * nothing else.
     */
    private static final String UUID = "[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}";

    @Before
    public void launch() throws Exception {
        // The controller is dropped, since these tests only need the startup side effects.
        FSDKHelperTest.launchApp();
    }

    private static void setDeviceId(String deviceId) {
        Context context = RuntimeEnvironment.getApplication();
        // Sets what the application's TelephonyManager reports as its device id; null makes it
        // report none.
        shadowOf(context.getSystemService(TelephonyManager.class)).setDeviceId(deviceId);
    }

    @Test
    public void describesTheDevice() {
        ShadowBuild.setManufacturer("Acme");
        ShadowBuild.setModel("T1");
        setDeviceId("imei-1");
        // The expected type joins manufacturer and model with an underscore: "Acme" and "T1" give
        // "Acme_T1".
        assertEquals("Acme_T1", DeviceHelper.getDeviceType());
        assertEquals("imei-1", DeviceHelper.getDeviceId());
        assertTrue(DeviceHelper.getDeviceUUID().matches("imei-1" + UUID));
        // buildInfo is expected to be empty even with the manufacturer and model set above.
        assertEquals("", DeviceHelper.buildInfo());
    }

    @Test
    public void deviceUuidWithoutDeviceIdIsTwoRandomUuids() {
        setDeviceId(null);
        // With no device id, the UUID is expected to be two UUIDs back to back, 72 characters.
        assertTrue(DeviceHelper.getDeviceUUID().matches(UUID + UUID));
    }

    @Test
    public void storageSizesAreInMegabytes() {
        // 2,000,000 blocks of 4096 bytes are 7812 MB, past what an int holds in bytes.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2_000_000, 0, 1_000_000);
        // The arguments are block count, free blocks and available blocks. Free is 0 in both
        // calls, so nonzero available sizes show they come from the available count.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 512, 0, 256);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(DeviceHelper.externalStorageAvailable());
        // Sizes are truncated to whole mebibytes. Total internal is 2,000,000 × 4096 =
        // 8,192,000,000 bytes, or 7812.5 MiB, giving 7812. Available is 1,000,000 × 4096 /
        // 1,048,576 = 3906.25, giving 3906. External is 512 and 256 blocks, giving exactly 2 and
        // 1.
        assertEquals(List.of(7812, 3906, 2, 1), List.of(DeviceHelper.getTotalInternalStorageSize(),
                DeviceHelper.getAvailableInternalStorageSize(), DeviceHelper.getTotalExternalStorageSize(),
                DeviceHelper.getAvailableExternalStorageSize()));
    }

    @Test
    public void externalStorageNotMountedIsZero() {
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 512, 0, 256);
        // Stats are registered, yet with the storage removed both external sizes must be 0. So the
        // sizes depend on the mounted state, not only on what StatFs reports.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertFalse(DeviceHelper.externalStorageAvailable());
        assertEquals(List.of(0, 0), List.of(DeviceHelper.getTotalExternalStorageSize(),
                DeviceHelper.getAvailableExternalStorageSize()));
    }
}
