package com.valralin.sol.remote.api;

import f.a.a.b.h_2;

import java.util.LinkedHashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The partner (your) calls of a page's addYour and modifyYour, reached through EventTrackerImpl:
 * the paths of the v1 YourService createYour and updateYourProfile, the page's fields as form fields.
 */
public interface EventApi {
    @FormUrlEncoded
    @POST("your")
    h_2<String> postEvent(@FieldMap LinkedHashMap<String, Object> body);

    @FormUrlEncoded
    @POST("your/{yourId}/profile")
    h_2<String> postEventWithParam(@Path("yourId") String eventName, @FieldMap LinkedHashMap<String, Object> body);
}
