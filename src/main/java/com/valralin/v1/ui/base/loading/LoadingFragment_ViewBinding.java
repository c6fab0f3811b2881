/*
 * Binds LoadingFragment's loadingTip to the loading_tip view inside source, and clears it on
 * unbind. findRequiredViewAsType throws when the view is missing or has another type. target is
 * nulled before the field, so a second unbind throws IllegalStateException instead of running
 * twice.
 */
package com.valralin.v1.ui.base.loading;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valralin.drawable.ViewIds;
import com.valralin.v1.ui.views.BaseTextSwitcher;

public class LoadingFragment_ViewBinding implements Unbinder {
  private LoadingFragment target;

  @UiThread
  public LoadingFragment_ViewBinding(LoadingFragment target, View source) {
    this.target = target;

    target.loadingTip = Utils.findRequiredViewAsType(source, ViewIds.loading_tip, "field 'loadingTip'", BaseTextSwitcher.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingTip = null;
  }
}
