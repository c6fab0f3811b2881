/*
 * Declares one endpoint whose id parameter is named after the {pushNotificationId} placeholder in
 * its path.
 */
package com.valralin.v1.api;

import f.a.a.b.h_2;

import m.b0.l_2;
import m.b0.p;

public interface PushNotificationService {
    @l_2("push_notification/{pushNotificationId}/unset")
    h_2<String> unsetPushNotification(@p("pushNotificationId") String pushNotificationId);
}
