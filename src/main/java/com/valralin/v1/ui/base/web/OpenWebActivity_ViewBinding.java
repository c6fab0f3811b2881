/*
 * Binds OpenWebActivity's web view and close button from a root view. Binding throws an error
 * naming the field if either id is missing or has the wrong type, and unbind clears both fields.
 */
package com.valralin.v1.ui.base.web;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valralin.drawable.R;
import com.valralin.v1.ui.views.web.SolWebView;

public class OpenWebActivity_ViewBinding implements Unbinder {
  private OpenWebActivity target;

  @UiThread
  public OpenWebActivity_ViewBinding(OpenWebActivity target, View source) {
    this.target = target;

    target.baseWebView = Utils.findRequiredViewAsType(source, R.id.webview_base, "field 'baseWebView'", SolWebView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.webview_close, "field 'closeButton'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenWebActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseWebView = null;
    target.closeButton = null;
  }
}
