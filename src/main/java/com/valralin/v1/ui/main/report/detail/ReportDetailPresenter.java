/*
 * Presenter for the detail screen. It turns a sample path or a partial report path into a full URL
 * on the locale's base URL and hands it to the view. It also forwards relogin requests on the
 * event bus.
 */
package com.valralin.v1.ui.main.report.detail;

import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;
import com.valralin.v1.share.ApiPaths;

import app.common.LocaleHelper;

import f.a.a.e.c_2;

public class ReportDetailPresenter extends BasePresenter<ReportDetailView> {
  public void loadSample(String sampleUrl) {
    // The sample path is appended as given, whereas loadReportDetail builds its path through
    // ApiPaths.
    getView().loadHtml(LocaleHelper.getBaseUrl(context) + sampleUrl);
  }

  public void requestRelogin(c_2<AsyncTaskResult<String>> c) {
    try {
      eventBus.postEvent("appevent_user_relogin", c);
    } catch (Exception e) {

    }
  }

  public void loadReportDetail(String partialUrl) {
    getView().loadHtml(LocaleHelper.getBaseUrl(context) + ApiPaths.getReportDetailPath(context, partialUrl));
  }
}
