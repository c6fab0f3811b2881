package com.valralin.sol.api.service;

import f.a.a.b.h_2;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The survey detail of a page's getSurveyDetail, reached through UploaderImpl: the your id (the
 * "file path") and the report type (the "params"), both as query values: the server answers as on the
 * path of the v1 ReportService getSurveyDetail.
 */
public interface UploadService {
    @GET("report/survey/detail")
    h_2<String> upload(@Query("yourId") String filePath, @Query("reportType") String params);
}
