/*
 * Maps a notification type and subtype to a Preference.SubType. It returns NOTICE or FAQ only when
 * type is PREFERENCE and subType names one of those two. Any other pair, including null values,
 * returns null.
 */
package com.valralin.v1.session;

import com.valralin.v1.model.Notification;
import com.valralin.v1.model.Preference;

public class NotificationHelper {
    public static Preference.SubType getPreferenceSubType(String type, String subType) {
        try {
            if (Notification.Type.PREFERENCE.name().equals(type) &&
                    (Preference.SubType.NOTICE.name().equals(subType) || Preference.SubType.FAQ.name().equals(subType))) {
                return Preference.SubType.valueOf(subType);
            }
        } catch (Exception e) {
            // ignore
        }

        return null;
    }
}
