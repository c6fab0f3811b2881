/*
 * Connects the activity's web view and close button to views in the layout and sends clicks on the
 * close button, through a debouncing listener, to the activity's close method. unbind clears these
 * links and works only once per binding.
 */
package com.valralin.v1.ui.report;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valralin.drawable.R;
import com.valralin.v1.ui.views.web.SolWebView;

public class ReportSurveyActivity_ViewBinding implements Unbinder {
  private ReportSurveyActivity target;

  private View reportCloseView;

  @UiThread
  public ReportSurveyActivity_ViewBinding(final ReportSurveyActivity target, View source) {
    this.target = target;

    View view;
    target.solWebView = Utils.findRequiredViewAsType(source, R.id.report_webview, "field 'solWebView'", SolWebView.class);
    // One lookup serves both the field and the click target, and its description names both for
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.report_close, "field 'reportClose' and method 'close'");
    target.reportClose = Utils.castView(view, R.id.report_close, "field 'reportClose'", FrameLayout.class);
    reportCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportSurveyActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.solWebView = null;
    target.reportClose = null;

    reportCloseView.setOnClickListener(null);
    reportCloseView = null;
  }
}
