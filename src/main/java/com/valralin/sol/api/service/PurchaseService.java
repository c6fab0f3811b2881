package com.valralin.sol.api.service;

import f.a.a.b.h_2;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Hands a store purchase (signedData, signature, extra) to the server for verification.
 */
public interface PurchaseService {
    @FormUrlEncoded
    @POST("purchase")
    h_2<String> registerPurchase(@FieldMap Map<String, String> params);
}
