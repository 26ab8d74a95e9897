/*
 * Static helpers that report device facts: free and total storage on external and internal volumes
 * in megabytes from StatFs block counts, a manufacturer_model string, and identifiers built from
 * the telephony device id and random UUIDs. getDeviceId and getDeviceUUID read the Context stored
 * by init, so init must run before them. The other methods need no setup.
 */
package com.st.tank;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceHelper {
    /**
     * Set only by init and null until then. getDeviceId dereferences it, so calling getDeviceId
     * earlier throws NullPointerException.
     */
    private static Context activity = null;

    public static String buildInfo() {
        return "";
    }

    public static boolean externalStorageAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    // Sizes are returned in megabytes.
    public static int getAvailableExternalStorageSize() {
        // A result of 0 means either that external storage is not in the mounted state or that it
        // is full.
        if (!externalStorageAvailable()) {
            return 0;
        }
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The long cast keeps the block product from overflowing int, and the two shifts divide by
        // 1,048,576. For example, 2,000,000 blocks of 4096 bytes is 8,192,000,000 bytes, which
        // becomes 7812 MB because the shift drops the fraction.
        return (int) ((long) statFs.getAvailableBlocks() * statFs.getBlockSize() >> 10 >> 10);
    }

    public static int getAvailableInternalStorageSize() {
        // Same megabyte arithmetic as the external case, but there is no availability check
        // because the data directory is always read.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return (int) ((long) statFs.getAvailableBlocks() * statFs.getBlockSize() >> 10 >> 10);
    }

    public static String getDeviceId() {
        return ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    public static String getDeviceType() {
        return getManufacturer() + "_" + getModel();
    }

    public static String getDeviceUUID() {
        String deviceId = getDeviceId();
        // With a device id "X", the result is "X" followed by a fresh 36-character UUID. With a
        // null id, two random UUIDs are joined, so every call returns a different string.
        String prefix = deviceId == null ? getUUID() : deviceId;
        return prefix + getUUID();
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getTotalExternalStorageSize() {
        if (!externalStorageAvailable()) {
            return 0;
        }
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return (int) ((long) statFs.getBlockCount() * statFs.getBlockSize() >> 10 >> 10);
    }

    public static int getTotalInternalStorageSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return (int) ((long) statFs.getBlockCount() * statFs.getBlockSize() >> 10 >> 10);
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    public static void init(Context context) {
        activity = context;
    }
}
