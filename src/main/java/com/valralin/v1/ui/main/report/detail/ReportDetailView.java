/*
 * Calls the detail presenter and web bridge make on the activity: loading a page, opening the
 * survey and opening a sample report.
 */
package com.valralin.v1.ui.main.report.detail;

import android.content.Intent;

import com.valralin.sol_core.core.UiView;
import com.valralin.v1.ui.views.web.BridgeHost;

public interface ReportDetailView extends UiView, BridgeHost {
  void openSurveyActivity(Intent bundle);
  void loadHtml(String uri);
  void openSampleReport(String uri);
}
