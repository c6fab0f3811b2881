/*
 * ButterKnife binding for TutorialDialogFragment. The constructor finds the title, description and
 * confirm views in source and stores them in the fragment's fields. It also attaches a debouncing
 * click listener that calls onClickConfirm. unbind reverses this once, nulling the fields and
 * removing the listener.
 */
package com.valralin.v1.ui.main.tutorial.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valralin.drawable.ViewIds;

public class TutorialDialogFragment_ViewBinding implements Unbinder {
  private TutorialDialogFragment target;

  /**
   * Kept so unbind can remove the click listener from the confirm view.
   */
  private View viewConfirm;

  @UiThread
  public TutorialDialogFragment_ViewBinding(final TutorialDialogFragment target, View source) {
    this.target = target;

    View view;
    target.tutorialDialogTitle = Utils.findRequiredViewAsType(source, ViewIds.tutorial_dialog_title, "field 'tutorialDialogTitle'", TextView.class);
    target.tutorialDialogDescription = Utils.findRequiredViewAsType(source, ViewIds.tutorial_dialog_description, "field 'tutorialDialogDescription'", TextView.class);
    // Fetched as a plain View first because the same view becomes the tutorialConfirm field and
    // also receives the click listener.
    view = Utils.findRequiredView(source, ViewIds.tutorial_dialog_confirm, "field 'tutorialConfirm' and method 'onClickConfirm'");
    target.tutorialConfirm = Utils.castView(view, ViewIds.tutorial_dialog_confirm, "field 'tutorialConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialDialogFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tutorialDialogTitle = null;
    target.tutorialDialogDescription = null;
    target.tutorialConfirm = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
