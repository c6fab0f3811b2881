/*
 * Declares two ways to send an event body for a given user, one plain and one with a separately
 * passed event name.
 */
package com.valralin.sol.tracking;

import android.content.Context;

import com.valralin.sol.data.model.User;

import f.a.a.b.h_2;

import java.util.LinkedHashMap;

public interface EventTracker {

    h_2<String> trackEvent(Context context, User user, LinkedHashMap<String, Object> body);

    h_2<String> trackEventWithParam(Context context, User user, String eventName, LinkedHashMap<String, Object> body);

}
