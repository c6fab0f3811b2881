/*
 * Declares two report-repository endpoints: delete sends the ids as one string under reportIds,
 * and fetch passes Long-valued map parameters.
 */
package com.valralin.v1.api;

import f.a.a.b.h_2;

import java.util.Map;

import m.b0.l_2;
import m.b0.r;

public interface ReportRepositoryService {
    @m.b0.d_2
    @l_2("report_repository/delete")
    h_2<String> deleteReports(@m.b0.b("reportIds") String reportsJsonArray);

    @m.b0.e_2("report_repository")
    h_2<String> getReportRepository(@r Map<String, Long> params);
}
