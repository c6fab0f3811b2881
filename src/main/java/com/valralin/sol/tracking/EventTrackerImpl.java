/*
 * Sends tracking bodies by building an EventApi service through UploadClient for the given user,
 * then calling postEvent or postEventWithParam with the insertion-ordered map. Both methods chain
 * the injected provider's ioThread and mainThread values onto the result in the same order. The
 * provider is its only state, so one instance can serve any user.
 */
package com.valralin.sol.tracking;

import android.content.Context;

import com.valralin.sol.data.model.User;
import com.valralin.sol.remote.api.EventApi;
import com.valralin.sol.api.factory.UploadClient;
import com.valralin.sol.rx.SchedulerProvider;

import f.a.a.b.h_2;

import java.util.LinkedHashMap;

public class EventTrackerImpl implements EventTracker {

    private final SchedulerProvider schedulers;

    public EventTrackerImpl(SchedulerProvider schedulers) {
        this.schedulers = schedulers;
    }

    @Override
    public f.a.a.b.h_2<String> trackEvent(Context context, User user, LinkedHashMap<String, Object> body) {
        return UploadClient.createService(context, EventApi.class, user)
                .postEvent(body)
                .O(schedulers.ioThread())
                .B(schedulers.mainThread());
    }

    @Override
    public f.a.a.b.h_2<String> trackEventWithParam(Context context, User user, String eventName, LinkedHashMap<String, Object> body) {
        return UploadClient.createService(context, EventApi.class, user)
                .postEventWithParam(eventName, body)
                .O(schedulers.ioThread())
                .B(schedulers.mainThread());
    }

}
