/*
 * Gathers analytics calls behind static methods. User and device identity go to Firebase user
 * properties and to the Analytics SDK's identify call. Purchases and JSON events are routed to
 * FacebookEvents or FirebaseEvents, and screen names are tracked through the Analytics SDK.
 * setUser picks between the full user profile and a device-only profile depending on whether the
 * current user can be read.
 */
package com.valralin.sol.util.log;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.l_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valralin.sol.data.model.User;
import com.valralin.sol.facade.AppApi;
import com.valralin.sol.util.LanguageUtils;

import analytics.sdk.Analytics;
import analytics.sdk.client.AnalyticsClient;
import analytics.sdk.model.IdentifyBuilder;
import analytics.sdk.model.ScreenBuilder;

import com.valralin.sol.util.DeviceUtils;
import app.common.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsManager {


    /**
     * set user properties
     */
    private static void setUserProperties(Context context, String deviceId, User user) {
        // A null user returns without writing anything, and setUser does not fall back to device
        // properties in that case.
        if (user == null) {
            return;
        }

        // Japanese is reported as "ja", and any other language as "ko".
        String lang;
        if (LanguageUtils.isJapanese(context)) {
            lang = "ja";
        } else {
            lang = "ko";
        }

        FirebaseAnalytics.getInstance(context).setUserProperty("userId", user.getId());
        FirebaseAnalytics.getInstance(context).setUserProperty("deviceId", deviceId);
        FirebaseAnalytics.getInstance(context).setUserProperty("locale", lang);
        FirebaseAnalytics.getInstance(context).setUserProperty("birthyear", user.getBirthYear());
        FirebaseAnalytics.getInstance(context).setUserProperty("relationStatus", user.getRelationStatus());
        // An exception from here, for example a null sex, reaches setUser, which then writes the
        // device-only properties; properties set before it remain.
        FirebaseAnalytics.getInstance(context).setUserProperty("sex", user.getSex().name());
        FirebaseAnalytics.getInstance(context).setUserProperty("isV2", "true");
        if (user.getLoginType() != null) {
            FirebaseAnalytics.getInstance(context).setUserProperty("loginType", user.getLoginType().name());
        }

        identifyUser(lang, deviceId, user.getId());
    }

    /**
     * set user property
     *
     */
    public static void setUser(Context context, AppApi appApi) {
        String deviceId = DeviceUtils.getAndroidId(context);

        try {
            // Any exception from reading the user or writing its properties falls back to
            // device-only properties.
            setUserProperties(context, deviceId, appApi.getUser());
        } catch (Exception e) {
            setDeviceProperties(context, deviceId);
        }
    }

    /**
     * set device property
     *
     */
    private static void setDeviceProperties(Context context, String deviceId) {
        // Without a device id nothing is sent, not even the locale.
        if (deviceId == null) {
            return;
        }

        String lang;
        if (LanguageUtils.isJapanese(context)) {
            lang = "ja";
        } else {
            lang = "ko";
        }

        FirebaseAnalytics.getInstance(context).setUserProperty("locale", lang);
        FirebaseAnalytics.getInstance(context).setUserProperty("deviceId", deviceId);

        identifyUser(lang, deviceId, null);
    }


    /**
     * 구매 로그 수집
     *
     * @param additionalInfos 부가설명 String
     */
    public static void logPurchase(Context context, l_2 order, String additionalInfos) {
        FacebookEvents.logPurchase(context, order, buildContentId(context, additionalInfos));
    }

    /**
     * 구매 로그 수집시 사용할 입력값을 만든다.
     *
     * @param additionalInfos 부가설명 String
     */
    private static String buildContentId(Context context, String additionalInfos) {
        String identifier = LocaleHelper.getLocalLanguage(context);

        // A null or empty description adds nothing; otherwise it is joined with an underscore, so
        // language "ja" and "gift" give "ja_gift".
        identifier += TextUtils.isEmpty(additionalInfos) ? "" : "_" + additionalInfos;

        return identifier;
    }

    public static void init(Application application) {
        FacebookEvents.init(application);
    }

    /**
     * JSON형식의 입력을 해석해서 적합화된 방법으로 로그수집한다.
     */
    public static void logEvent(Context context, String eventProvider, String json) {

        // Providers are matched exactly and case-sensitively; any other value, including null,
        // logs nothing.
        if ("facebook".equals(eventProvider)) {
            FacebookEvents.logEvent(context, json);
        }

        if ("firebase".equals(eventProvider)) {
            FirebaseEvents.logEvent(context, json);
        }
    }

    public static void logScreen(String screenName){
        AnalyticsClient client = Analytics.getInstance();
        ScreenBuilder screenBuilder = new ScreenBuilder();
        screenBuilder.setName(screenName);
        client.track(screenBuilder.build());
    }

    private static void identifyUser(String lang, String deviceId, String userId) {
        Map<String, Object> newIdentify = new HashMap<>();
        newIdentify.put("locale", lang);
        newIdentify.put("deviceId", deviceId);

        IdentifyBuilder identifyBuilder = new IdentifyBuilder();
        identifyBuilder.setTraits(newIdentify);

        // Without a user id the identify call carries only the locale and device id traits.
        if (userId != null) {
            identifyBuilder.setUserId(userId);
        }

        Analytics.getInstance().identify(identifyBuilder.build());
    }

    public static void setUserProperty(Context context, String key, String value) {
        try {
            // Failures are swallowed so a property write never interrupts the caller.
            FirebaseAnalytics.getInstance(context).setUserProperty(key, value);
        } catch (Exception e) {
            // catch ignore
        }
    }

}
