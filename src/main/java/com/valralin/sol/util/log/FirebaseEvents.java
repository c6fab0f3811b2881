/*
 * Sends JSON-described events to Firebase Analytics. screen_view events become a current-screen
 * update on the activity, and every other event name is logged with parameters built from
 * eventParam.
 */
package com.valralin.sol.util.log;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valralin.sol.util.JsonUtils;

import app.common.LogHelper;

public class FirebaseEvents {
    static {
        LogHelper.tagFor(FirebaseEvents.class);
    }

    public static void logScreenView(Context context, String json) {
        // Screen views need an Activity; with any other context they are dropped.
        if (!(context instanceof Activity)) {
            return;
        }

        try {
            ((Activity) context).runOnUiThread(() -> {
                String screenName = JsonUtils.extractJsonPath(json, "eventParam.screenName");
                FirebaseAnalytics.getInstance(context).setCurrentScreen((Activity) context, screenName, null);
            });
        } catch (Exception e) {
            // catch ignore
        }
    }

    public static void logEvent(Context context, String json) {
        try {
            String eventName = JsonUtils.extractJsonPath(json, "eventName");

            if (eventName == null) {
                return;
            }

            if ("screen_view".equals(eventName)) {
                logScreenView(context, json);

                return;
            }

            // eventParam is converted through an Intent's extras to get the Bundle Firebase
            // expects.
            Intent intent = JsonUtils.jsonToIntent(JsonUtils.extractJsonPath(json, "eventParam"));
            Bundle eventBundle = intent.getExtras();

            FirebaseAnalytics.getInstance(context).logEvent(eventName, eventBundle);
        } catch (Exception e) {
            // catch ignore
        }
    }
}
