/*
 * Presenter for one report tab. It subscribes to a resume event specific to the tab, and on each
 * such event either resumes the current page or loads the category page for a new title. On the
 * first tab it can also pass a tutorial auto-scroll toggle to the view. trackPageResume must run
 * before events arrive, since onAppEvent compares each event against the resume event it sets.
 */
package com.valralin.v1.ui.main.report.category;

import com.valralin.sol_core.model.AsyncTaskResult;
import com.valralin.drawable.R;
import com.valralin.v1.share.ApiPaths;
import com.valralin.v1.ui.main.BaseMainPresenter;

import app.common.LocaleHelper;
import app.common.LogHelper;
import app.common.PrefHelper;

import f.a.a.e.c_2;

public class ReportCategoryPresenter extends BaseMainPresenter<ReportCategoryView> {

  static {
    LogHelper.tagFor(ReportCategoryPresenter.class);
  }

  private String resumeEvent;
  private String title;

  @Override public void onAppEvent(String event, Object data) {
    super.onAppEvent(event, data);
    // Example: with title "A", data "A" resumes the page, while data "B" stores "B" and loads the
    // category URL for it.
    if (resumeEvent.equals(event)) {
      if (title != null && title.equals(data)) {
        getView().resumePage(title);
      } else {
        title = (String) data;
        showCategoryTitle();
      }
    }
    // The data must be a Boolean. Turning scrolling off also unsubscribes, so later tutorial
    // events are ignored.
    if ("appevent_tutorial_report_auto_scroll".equals(event)) {
      boolean enabled = (Boolean) data;
      getView().setAutoScrollEnabled(enabled);
      if (!enabled) {
        unsubscribeEvent("appevent_tutorial_report_auto_scroll");
      }
    }
  }

  public void showCategoryTitle() {
    getView().loadCategoryHtml(LocaleHelper.getBaseUrl(context) + ApiPaths.getReportCategoryPath(context, title));
  }

  /**
   * Stores the curation label as the title, so a resume event carrying that same label resumes the
   * page instead of reloading it.
   */
  public void showCurationPage() {
    title = context.getString(R.string.report_curation);
    getView().loadCategoryHtml(LocaleHelper.getBaseUrl(context) + ApiPaths.getCurationReportPath(context));
  }

  /**
   * Example: position 2 subscribes to "appevent_report_page_resume_2". Only position 0 with the
   * pref_tutorial preference true also subscribes to the auto-scroll event.
   */
  public void trackPageResume(int position) {
    subscribeEvents(resumeEvent = "appevent_report_page_resume_" + position);
    if (position == 0 && PrefHelper.getBoolean2(context, "pref_tutorial")) {
      subscribeEvents("appevent_tutorial_report_auto_scroll");
    }
  }

  /**
   * The callback travels with the relogin event; any exception from posting is ignored.
   */
  public void requestRelogin(c_2<AsyncTaskResult<String>> c) {
    try {
      eventBus.postEvent("appevent_user_relogin", c);
    } catch (Exception e) {

    }
  }
}
