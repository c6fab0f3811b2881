/*
 * Shows one report in a web view: either a report detail given by a partial URL or a sample report
 * given by a path. Extras are read into the protected fields before creation, and applyTheme picks
 * the theme from the title. setupToolbar then chooses which page the presenter loads. The
 * presenter answers with loadHtml, which sets up the web view and its bridge, and the bridge calls
 * back into openSurveyActivity and openSampleReport.
 */
package com.valralin.v1.ui.main.report.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.valralin.sol_core.core.BaseActivity;
import com.valralin.drawable.R;
import com.valralin.drawable.R2;
import com.valralin.v1.share.animation.TranslateAnimations;
import com.valralin.v1.ui.report.ReportSurveyActivity_;
import com.valralin.v1.ui.views.web.SolWebView;
import com.valralin.v1.ui.views.web.WebViewListenerAdapter;

import app.common.LogHelper;

public class ReportDetailActivity extends BaseActivity<ReportDetailPresenter> implements ReportDetailView {
  static {
    LogHelper.tagFor(ReportDetailActivity.class);
  }

  @BindView(R2.id.report_detail_webview) protected SolWebView reportDetailWebView;

  /**
   * Partial report path. When it is set, it takes precedence over reportSample.
   */
  protected String reportUrl;

  protected String webViewTitle;

  protected String reportSample;

  /**
   * Passed through unchanged to the survey activity.
   */
  protected String isV2;

  @BindView(R2.id.report_theme_placeholder_layout) protected RelativeLayout reportPlaceHolderLayout;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_report_detail);
  }

  /**
   * Must run before the content view is inflated, because a theme set later does not reach views
   * already created. With no title, the transparent theme is used.
   */
  public void applyTheme() {
    if (TextUtils.isEmpty(webViewTitle)) {
      setTheme(R.style.SOLTheme_NoActionBar_Transparent);
    } else {
      setTheme(R.style.SOLTheme_NoActionBar);
    }
  }

  protected void injectPresenter(ReportDetailPresenter presenter) {
    super.setPresenter(presenter);
  }

  /**
   * Runs the page's resume() script each time the activity returns to the foreground.
   */
  @Override protected void onResume() {
    super.onResume();
    reportDetailWebView.openUrl("javascript:resume()");
  }

  /**
   * Only the sample branch hides the placeholder here; the detail branch leaves it to the fade
   * after loading. If neither value is set, nothing is loaded.
   */
  public void setupToolbar() {
    if (!TextUtils.isEmpty(webViewTitle)) {
      addToolbarFromLayout(R.layout.toolbar_back_center, webViewTitle);
    }
    if (reportUrl != null) {
      presenter.loadReportDetail(reportUrl);
    } else if (reportSample != null) {
      presenter.loadSample(reportSample);
      reportPlaceHolderLayout.setVisibility(View.GONE);
    }
  }

  /**
   * The listener and bridge are attached before loadContent, so the first load already starts the
   * fade and can reach the bridge.
   */
  @Override public void loadHtml(String path) {
    reportDetailWebView.disableLongClick();
    reportDetailWebView.bindRenderIndicator(this, 3000);
    reportDetailWebView.setWebViewListener(new WebViewListenerAdapter() {
      @Override public void onPageLoaded() {
        TranslateAnimations.createSequentialFadeAnimation(reportDetailWebView, reportPlaceHolderLayout)
            .start();
      }
    });
    reportDetailWebView.setRequestBridge(new ReportDetailWebBridge.Builder().host(this).context(this).build());
    reportDetailWebView.loadContent(null, path);
  }

  @Override public void close() {
    finish();
  }

  /**
   * Copies the survey extras built by the bridge and adds isV2.
   */
  @Override public void openSurveyActivity(Intent bundle) {
    Intent intent = new Intent(this, ReportSurveyActivity_.class);
    intent.putExtras(bundle);
    intent.putExtra("isV2", isV2);
    startActivity(intent);
  }

  /**
   * Starts a new instance of this activity. readExtras maps the key to reportSample, so its
   * setupToolbar then calls loadSample.
   */
  @Override public void openSampleReport(String reportPath) {
    Intent intent = new Intent(this, ReportDetailActivity_.class);
    intent.putExtra("key_open_report_sample", reportPath);
    startActivity(intent);
  }

  @Override public void onRelogin() {
    presenter.requestRelogin(result -> reportDetailWebView.reload());
  }
}
