package com.valralin.sol.remote.api;

import f.a.a.b.h_2;

import java.util.LinkedHashMap;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Per-user event logging of EventTrackerImpl; the map goes as a JSON body.
 */
public interface EventApi {
    @POST("event")
    h_2<String> postEvent(@Body LinkedHashMap<String, Object> body);

    @POST("event/{eventName}")
    h_2<String> postEventWithParam(@Path("eventName") String eventName, @Body LinkedHashMap<String, Object> body);
}
