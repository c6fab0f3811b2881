/*
 * Binds the about dialog's title and body views to its fields and routes the confirm button to
 * onClickConfirm. The clicks go through a debouncing listener. unbind clears the fields and the
 * listener so the fragment no longer holds or receives anything from the old view tree.
 */
package com.valralin.v1.ui.base.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valralin.drawable.ViewIds;

public class AboutDialogFragment_ViewBinding implements Unbinder {
  private AboutDialogFragment target;

  private View viewAboutConfirm;

  @UiThread
  public AboutDialogFragment_ViewBinding(final AboutDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.aboutTitle = Utils.findRequiredViewAsType(source, ViewIds.about_title, "field 'aboutTitle'", TextView.class);
    target.aboutText = Utils.findRequiredViewAsType(source, ViewIds.about_text, "field 'aboutText'", TextView.class);
    view = Utils.findRequiredView(source, ViewIds.about_confirm, "method 'onClickConfirm'");
    // The button is kept so unbind can remove its listener.
    viewAboutConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutDialogFragment target = this.target;
    // A second unbind call fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutTitle = null;
    target.aboutText = null;

    viewAboutConfirm.setOnClickListener(null);
    viewAboutConfirm = null;
  }
}
