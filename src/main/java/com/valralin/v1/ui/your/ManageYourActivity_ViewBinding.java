/*
 * Butterknife binding that fills ManageYourActivity's frameLayout from the given root view, as a
 * required view of type FrameLayout, and clears it again on unbind.
 */
package com.valralin.v1.ui.your;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valralin.drawable.ViewIds;

public class ManageYourActivity_ViewBinding implements Unbinder {
  private ManageYourActivity target;

  @UiThread
  public ManageYourActivity_ViewBinding(ManageYourActivity target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, ViewIds.manage_your_frame, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageYourActivity target = this.target;
    // A second unbind fails fast. target is nulled before the field is cleared so the binding
    // stops referencing the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
