package com.valralin.sol.network.service;

import api.Secured;

import f.a.a.b.h_2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The logs of UserServiceImpl (a user's log such as a tab click, and a page's script error log),
 * sent as "log" on the path of the v1 AccountService sendAppLog. Secured, so a missing user
 * (fetchSessionWithDevice) still gets a base URL; the user travels as a form value.
 */
@Secured
public interface UserApi {
    @FormUrlEncoded
    @POST("api/util/app")
    h_2<String> fetchSession(@Field("userId") String userId, @Field("log") String token);

    @FormUrlEncoded
    @POST("api/util/app")
    h_2<String> fetchSessionWithDevice(@Field("userId") String uid, @Field("deviceId") String deviceId,
                                       @Field("log") String token);
}
