package com.valralin.sol.network.service;

import api.Secured;

import f.a.a.b.h_2;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Session hand-over calls of UserServiceImpl. Secured, so a missing user (fetchSessionWithDevice)
 * still gets a base URL; the user travels as a query value.
 */
@Secured
public interface UserApi {
    @GET("api/me/session")
    h_2<String> fetchSession(@Query("userId") String userId, @Query("token") String token);

    @GET("api/me/session/device")
    h_2<String> fetchSessionWithDevice(@Query("uid") String uid, @Query("deviceId") String deviceId,
                                       @Query("token") String token);
}
