/*
 * Sends events and purchases to Facebook App Events. A JSON event supplies an event name, an
 * optional valueToSum and an optional eventParam. The logger overload is chosen by which of value
 * and parameters are present, and any failure drops the event silently.
 */
package com.valralin.sol.util.log;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.l_2;
import com.facebook.appevents.AppEventsLogger;
import com.valralin.sol.util.JsonUtils;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Map;

public class FacebookEvents {


    public static void init(Application application) {
        AppEventsLogger.activateApp(application);
    }

    public static void logEvent(Context context, String json) {
        dispatchEvent(context, JsonUtils.jsonToLinkedHashMap(json));
    }

    private static void dispatchEvent(Context context, Map<String, Object> eventMap) {

        try {
            String eventName = (String) eventMap.get("eventName");
            if (eventName == null) {
                return;
            }

            Double value = null;
            try {
                // A missing valueToSum becomes the string "null" and fails to parse, leaving value
                // null; a number such as 3 becomes "3" and parses to 3.0.
                value = Double.parseDouble(String.valueOf(eventMap.get("valueToSum")));
            } catch (Exception e) {
                // catch ignore
            }

            // A non-string eventParam makes this cast throw, and the outer catch drops the event.
            Intent intent = JsonUtils.jsonToIntent((String) eventMap.get("eventParam"));
            Bundle eventBundle = intent.getExtras();

            AppEventsLogger logger = AppEventsLogger.newLogger(context);

            // An empty bundle is treated like no bundle, so each of the four combinations maps to
            // its own logEvent overload.
            if ((eventBundle == null || eventBundle.size() == 0) && value == null) {
                logger.logEvent(eventName);
                return;
            }

            if (value == null) {
                logger.logEvent(eventName, eventBundle);
                return;
            }

            if (eventBundle == null || eventBundle.size() == 0) {
                logger.logEvent(eventName, value);
                return;
            }

            logger.logEvent(eventName, value, eventBundle);
        } catch (Exception e) {
            // catch ignore
        }

    }

    /**
     * 구매 로그 수집
     *
     * @param additionalInfos 부가설명 String
     */
    public static void logPurchase(Context context, l_2 purchase, String additionalInfos) {
        try {
            Bundle data = new Bundle();
            data.putString("fb_content_id", purchase.d());
            data.putString("fb_content_type", additionalInfos);

            long price = purchase.b();
            String currency = purchase.c();

            // Micros to the amount: 1,990,000 gives 1.99.
            AppEventsLogger.newLogger(context).logPurchase(BigDecimal.valueOf(price, 6), Currency.getInstance(currency.toUpperCase()), data);
        } catch (Exception e) {
            // catch ignore
        }
    }

}
