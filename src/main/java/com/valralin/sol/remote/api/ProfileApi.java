package com.valralin.sol.remote.api;

import api.Secured;

import f.a.a.b.h_2;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The stored-token login (uniqId, storedToken) on the path of the v1 AccountService login.
 */
@Secured
public interface ProfileApi {
    @FormUrlEncoded
    @POST("api/me/login")
    h_2<String> login(@FieldMap Map<String, String> params);
}
