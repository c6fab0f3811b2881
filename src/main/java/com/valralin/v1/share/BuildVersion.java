/*
 * Answers device questions from a context: screen size in pixels from its resources, and whether a
 * package is installed.
 */
package com.valralin.v1.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

/**
 * The device's screen size and installed apps.
 */
public class BuildVersion {

    /**
     * Follows the current configuration, so width and height swap after a rotation.
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static boolean isInstalled(Context context, String packageName) {
        // A package that is unknown, or hidden by the platform's package-visibility rules, throws
        // NameNotFoundException and reads as false.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
