package com.valralin.sol.remote.api;

import f.a.a.b.h_2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Per-user account calls of SessionRepositoryImpl; each sends the page's JSON text as the form
 * field "data". postProfile shares the v1 UserService "profile" path.
 */
public interface AccountApi {
    @FormUrlEncoded
    @POST("account")
    h_2<String> postAccountInfo(@Field("data") String body);

    @FormUrlEncoded
    @POST("profile")
    h_2<String> postProfile(@Field("data") String body);

    @FormUrlEncoded
    @POST("settings")
    h_2<String> postSettings(@Field("data") String body);
}
