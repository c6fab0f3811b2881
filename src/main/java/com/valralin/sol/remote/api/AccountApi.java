package com.valralin.sol.remote.api;

import f.a.a.b.h_2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Per-user calls of SessionRepositoryImpl, on the paths of the v1 UserService: postAccountInfo
 * registers the push token (registerPushToken), postProfile marks the notifications of one type
 * read (getNotification), postSettings marks one notification read by its id (deleteNotification).
 */
public interface AccountApi {
    @FormUrlEncoded
    @POST("push_notification")
    h_2<String> postAccountInfo(@Field("token") String body);

    @GET("notification")
    h_2<String> postProfile(@Query("notification") String body);

    @FormUrlEncoded
    @POST("notification")
    h_2<String> postSettings(@Field("notificationId") String body);
}
