/*
 * ButterKnife binding for RenewTutorialFragment. The constructor finds the background frame and
 * the web view in source and stores them in the fragment's fields; unbind nulls them once.
 */
package com.valralin.v1.ui.main.tutorial.renew;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valralin.drawable.ViewIds;
import com.valralin.v1.ui.views.web.SolWebView;

public class RenewTutorialFragment_ViewBinding implements Unbinder {
  private RenewTutorialFragment target;

  @UiThread
  public RenewTutorialFragment_ViewBinding(RenewTutorialFragment target, View source) {
    this.target = target;

    target.webViewBg = Utils.findRequiredViewAsType(source, ViewIds.tutorial_webview_bg, "field 'webViewBg'", FrameLayout.class);
    // The lookup requires the view to exist and to be a SolWebView.
    target.tutorialWebView = Utils.findRequiredViewAsType(source, ViewIds.tutorial_webview, "field 'tutorialWebView'", SolWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenewTutorialFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewBg = null;
    target.tutorialWebView = null;
  }
}
