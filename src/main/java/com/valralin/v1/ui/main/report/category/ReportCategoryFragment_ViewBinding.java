/*
 * ButterKnife binding for the category fragment. The constructor finds the web view and both
 * placeholders in the given root view and assigns them to the fragment's fields, and unbind clears
 * them again.
 */
package com.valralin.v1.ui.main.report.category;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valralin.drawable.R;
import com.valralin.v1.ui.views.web.SolWebView;

public class ReportCategoryFragment_ViewBinding implements Unbinder {
  private ReportCategoryFragment target;

  @UiThread
  public ReportCategoryFragment_ViewBinding(ReportCategoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all three views.
    target.reportListWebView = Utils.findRequiredViewAsType(source, R.id.report_list_webview, "field 'reportListWebView'", SolWebView.class);
    target.reportCurationPlaceHolder = Utils.findRequiredViewAsType(source, R.id.report_list_curation_placeholder, "field 'reportCurationPlaceHolder'", LinearLayout.class);
    target.reportCategoryPlaceHolder = Utils.findRequiredViewAsType(source, R.id.report_list_category_placeholder, "field 'reportCategoryPlaceHolder'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ReportCategoryFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields stops the fragment from holding the views after unbinding.
    target.reportListWebView = null;
    target.reportCurationPlaceHolder = null;
    target.reportCategoryPlaceHolder = null;
  }
}
