/*
 * Contract between the activity, presenter and bridge: loading the page, plus the navigation and
 * sharing actions the survey page triggers.
 */
package com.valralin.v1.ui.report;

import com.valralin.sol_core.core.UiView;
import com.valralin.v1.ui.migration.MigrationUi;
import com.valralin.v1.ui.views.web.BridgeHost;

public interface ReportSurveyView extends UiView, BridgeHost, MigrationUi {
    void shareToMessenger();

    void openAnalyzeReport(String type, String yourId, String params);
    void loadSurveyPage(String surveyUrl);

    void openMigrationHelp();

    void openMain();
}
