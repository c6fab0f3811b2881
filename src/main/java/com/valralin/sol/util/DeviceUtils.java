/*
 * Reads the device ANDROID_ID, falling back to a fixed string when the lookup throws or returns
 * null. It also compares the running SDK level with a given version, inclusively in both
 * directions.
 */
package com.valralin.sol.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import app.common.LogHelper;

/**
 * device util
 */

public class DeviceUtils {

    private static final String TAG = LogHelper.tagFor(DeviceUtils.class);

    public static String getAndroidId(Context context) {
        return readAndroidId(context);
    }

    private static String readAndroidId(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            // A null result is routed through the catch, so a null value and a thrown lookup end
            // in the same fallback.
            if (null == androidId) {
                throw new Exception();
            }

            return androidId;
        } catch (Exception ignored) {
            return "00000000";
        }
    }

    /**
     * Inclusive: on SDK 30, both isSdkAtMost(30) and isSdkAtLeast(30) are true.
     */
    public static boolean isSdkAtMost(int sdkVersion) {
        return Build.VERSION.SDK_INT <= sdkVersion;
    }

    public static boolean isSdkAtLeast(int sdkVersion) {
        return Build.VERSION.SDK_INT >= sdkVersion;
    }

}
