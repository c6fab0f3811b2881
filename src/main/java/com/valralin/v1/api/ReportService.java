/*
 * Declares report endpoints. getAnalysisStatus and postReport both yield an AnalysisStatusWrapper,
 * while survey detail comes back as a raw String. reportType fills the path placeholder in two of
 * the three calls.
 */
package com.valralin.v1.api;

import com.valralin.v1.model.wrapper.AnalysisStatusWrapper;

import f.a.a.b.h_2;

import m.b0.l_2;
import m.b0.p;
import m.b0.q;

public interface ReportService {
    @m.b0.e_2("report/analysis_status")
    h_2<AnalysisStatusWrapper> getAnalysisStatus();

    @m.b0.d_2
    @l_2("report/{reportType}")
    h_2<AnalysisStatusWrapper> postReport(@p("reportType") String reportType, @m.b0.b("yourId") String yourId, @m.b0.b("params") String params);

    @m.b0.e_2("report/{reportType}/survey/detail")
    h_2<String> getSurveyDetail(@p("reportType") String reportType, @q("yourId") String yourId);
}
