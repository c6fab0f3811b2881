package com.valralin.sol.api.service;

import f.a.a.b.h_2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Per-user upload call of UploaderImpl: the file's path and the page's extra data as form fields.
 */
public interface UploadService {
    @FormUrlEncoded
    @POST("upload")
    h_2<String> upload(@Field("file") String filePath, @Field("params") String params);
}
