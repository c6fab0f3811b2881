/*
 * Binds LockActivity's six view fields from a source view. The constructor looks up each field by
 * id and expected type and throws if any view is missing or has another type. unbind nulls the
 * same fields so the activity's views can be released.
 */
package com.valralin.v1.ui.preference.lock;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valralin.drawable.ViewIds;
import com.valralin.v1.ui.views.BaseTextSwitcher;

public class LockActivity_ViewBinding implements Unbinder {
  private LockActivity target;

  @UiThread
  public LockActivity_ViewBinding(LockActivity target, View source) {
    this.target = target;

    target.subject = Utils.findRequiredViewAsType(source, ViewIds.lock_subject, "field 'subject'", BaseTextSwitcher.class);
    target.lockPasswordViews0 = Utils.findRequiredViewAsType(source, ViewIds.lock_password_0, "field 'lockPasswordViews0'", TextView.class);
    target.lockPasswordViews1 = Utils.findRequiredViewAsType(source, ViewIds.lock_password_1, "field 'lockPasswordViews1'", TextView.class);
    target.lockPasswordViews2 = Utils.findRequiredViewAsType(source, ViewIds.lock_password_2, "field 'lockPasswordViews2'", TextView.class);
    target.lockPasswordViews3 = Utils.findRequiredViewAsType(source, ViewIds.lock_password_3, "field 'lockPasswordViews3'", TextView.class);
    target.lockKeypad = Utils.findRequiredViewAsType(source, ViewIds.lock_gridview, "field 'lockKeypad'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockActivity target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the activity.
    this.target = null;

    target.subject = null;
    target.lockPasswordViews0 = null;
    target.lockPasswordViews1 = null;
    target.lockPasswordViews2 = null;
    target.lockPasswordViews3 = null;
    target.lockKeypad = null;
  }
}
