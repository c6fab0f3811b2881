/*
 * ButterKnife binding for the detail activity. The constructor finds the placeholder layout and
 * web view in the root view and assigns them, and unbind nulls them once.
 */
package com.valralin.v1.ui.main.report.detail;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valralin.drawable.R;
import com.valralin.v1.ui.views.web.SolWebView;

public class ReportDetailActivity_ViewBinding implements Unbinder {
  private ReportDetailActivity target;

  @UiThread
  public ReportDetailActivity_ViewBinding(ReportDetailActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or names a view of another type.
    target.reportPlaceHolderLayout = Utils.findRequiredViewAsType(source, R.id.report_theme_placeholder_layout, "field 'reportPlaceHolderLayout'", RelativeLayout.class);
    target.reportDetailWebView = Utils.findRequiredViewAsType(source, R.id.report_detail_webview, "field 'reportDetailWebView'", SolWebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ReportDetailActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.reportPlaceHolderLayout = null;
    target.reportDetailWebView = null;
  }
}
