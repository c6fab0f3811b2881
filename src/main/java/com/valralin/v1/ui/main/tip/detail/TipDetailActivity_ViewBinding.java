/*
 * Butter Knife binder that sets the activity's solWebView field from the layout by id and fails if
 * the view is absent. unbind nulls both the target and the field, and a second call throws because
 * the target is already cleared.
 */
package com.valralin.v1.ui.main.tip.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valralin.drawable.R;
import com.valralin.v1.ui.views.web.SolWebView;

public class TipDetailActivity_ViewBinding implements Unbinder {
  private TipDetailActivity target;

  @UiThread
  public TipDetailActivity_ViewBinding(TipDetailActivity target, View source) {
    this.target = target;

    target.solWebView = Utils.findRequiredViewAsType(source, R.id.tip_detail_webview, "field 'solWebView'", SolWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.solWebView = null;
  }
}
