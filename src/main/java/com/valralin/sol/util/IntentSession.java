/*
 * Reads the "isV2" intent flag and tears down the signed-in state on logout.
 */
package com.valralin.sol.util;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;

import app.api.AppApiClient;
import app.common.PrefHelper;

import com.valralin.v1.session.SharedLockManager;
import com.valralin.v1.session.SharedUserSession;

public class IntentSession {

    public static boolean isV2Intent(Intent intent) {
        if (!intent.hasExtra("isV2")) {
            return false;
        }

        // The flag may arrive as the string "true" (as the NotificationRouter launchers store it)
        // or as a boolean extra, so both readings are tried.
        boolean isV2 = Boolean.parseBoolean(intent.getStringExtra("isV2"));

        if (!isV2) {
            isV2 = intent.getBooleanExtra("isV2", false);
        }

        return !isV2;
    }

    public static void logout(Context context) {
        // The steps run in order; the first one that throws skips all later steps without notice.
        try {
            PrefHelper.clearAll(context);

            CookieManager.getInstance().removeAllCookie();
            AppApiClient.getInstance(context).logout();
            SharedUserSession.getInstance(context).clearUser();
            SharedLockManager.getInstance(context).unregisterReceiver2();
        } catch (Exception e) {

        }
    }
}
