/*
 * JavaScript bridge for the detail page. It sends sample report links to a new detail screen and
 * packs survey requests into an Intent for the host.
 */
package com.valralin.v1.ui.main.report.detail;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.valralin.v1.ui.views.web.JsBridge;

public class ReportDetailWebBridge extends JsBridge<ReportDetailView> {
  public ReportDetailWebBridge(Context context, ReportDetailView host) {
    super(context, host);
  }

  @Override @JavascriptInterface public void openWebView(String url) {
    // Any URL containing "/detail/sample/html" opens as a sample report. All other URLs use the
    // inherited behaviour.
    if (url.contains("/detail/sample/html")) {
      getHost().openSampleReport(url);
    } else {
      super.openWebView(url);
    }
  }

  /**
   * This Intent only carries the extras; the host copies them onto the Intent that starts the
   * survey.
   */
  @JavascriptInterface public void openSurveyWebView(String srvUrl, String reportType) {
    Intent extras = new Intent();
    extras.putExtra("key_open_survey_url", srvUrl);
    extras.putExtra("key_open_survey_report_type", reportType);
    getHost().openSurveyActivity(extras);
  }

  public static final class Builder extends JsBridge.Builder<ReportDetailView, Builder> {
    @Override public ReportDetailWebBridge build() {
      return new ReportDetailWebBridge(context, host);
    }
  }
}
