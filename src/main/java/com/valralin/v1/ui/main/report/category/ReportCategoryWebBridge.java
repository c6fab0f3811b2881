/*
 * JavaScript bridge for the category web page. It posts the page's requests to the shared event
 * bus: locking horizontal scrolling in the pager and setting the list of report tabs.
 */
package com.valralin.v1.ui.main.report.category;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import event.SharedEventBus;
import app.common.LogHelper;

import java.util.HashMap;
import java.util.Map;

import com.valralin.v1.ui.views.web.JsBridge;

public class ReportCategoryWebBridge extends JsBridge<ReportCategoryView> {
  static {
    LogHelper.tagFor(ReportCategoryWebBridge.class);
  }

  public ReportCategoryWebBridge(Context context, ReportCategoryView host) {
    super(context, host);
  }

  /**
   * Boolean.parseBoolean gives true only for "true", ignoring case. Any other string posts false.
   */
  @JavascriptInterface public void onTouchHorizonScroll(String enabled) {
    SharedEventBus.getInstance(context).postEvent("appevent_report_pager_prevent_scrolling", Boolean.parseBoolean(enabled));
  }

  /**
   * The one-argument form forwards with no new categories.
   */
  @JavascriptInterface public void setReportCategories(String categories) {
    setReportCategories(categories, null);
  }

  @JavascriptInterface public void setReportCategories(String categories, String newCategories) {
    try {
      Map map = new HashMap();
      // The literal "undefined" and empty or null strings are left out. Example: ("a,b",
      // "undefined") posts a map holding only key_categories. The map is posted even when both
      // values are skipped.
      if (!"undefined".equals(categories) && !TextUtils.isEmpty(categories)) {
        map.put("key_categories", categories);
      }

      if (!"undefined".equals(newCategories) && !TextUtils.isEmpty(newCategories)) {
        map.put("key_new_categories", newCategories);
      }

      SharedEventBus.getInstance(context).postEvent("appevent_report_set_tab", map);
    } catch (Exception ignored) {
    }
  }

  /**
   * Builds the bridge from the host and context set through the inherited builder methods.
   */
  public static final class Builder extends JsBridge.Builder<ReportCategoryView, Builder> {
    @Override public ReportCategoryWebBridge build() {
      return new ReportCategoryWebBridge(context, host);
    }
  }
}
