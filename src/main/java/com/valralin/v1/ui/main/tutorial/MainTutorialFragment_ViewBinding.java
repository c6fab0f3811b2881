/*
 * Binds MainTutorialFragment's annotated fields to views found in the given root and routes clicks
 * on the description card to onPrepareNextTutorial. The constructor must run on the UI thread
 * after the layout is inflated; each lookup throws if the view is missing or of another type.
 * unbind nulls every bound field, detaches the click listener, and may be called only once.
 */
package com.valralin.v1.ui.main.tutorial;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valralin.drawable.ViewIds;
import com.valralin.v1.ui.views.TutorialHoleView;

public class MainTutorialFragment_ViewBinding implements Unbinder {
  private MainTutorialFragment target;

  /**
   * Kept so unbind can detach the click listener from the card after the fragment's fields are
   * cleared.
   */
  private View view2;

  @UiThread
  public MainTutorialFragment_ViewBinding(final MainTutorialFragment target, View source) {
    this.target = target;

    View view;
    target.tutorialWrapper = Utils.findRequiredViewAsType(source, ViewIds.tutorial_wrapper, "field 'tutorialWrapper'", FrameLayout.class);
    target.tutorialHole = Utils.findRequiredViewAsType(source, ViewIds.tutorial_hole, "field 'tutorialHole'", TutorialHoleView.class);
    // One lookup serves both the descriptionWrapper field and its click handler, so the view is
    // cast separately below.
    view = Utils.findRequiredView(source, ViewIds.tutorial_description_wrapper, "field 'descriptionWrapper' and method 'onPrepareNextTutorial'");
    target.descriptionWrapper = Utils.castView(view, ViewIds.tutorial_description_wrapper, "field 'descriptionWrapper'", CardView.class);
    view2 = view;
    // Debounced listener, so rapid repeated taps do not each trigger onPrepareNextTutorial.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrepareNextTutorial();
      }
    });
    target.descriptionTextView = Utils.findRequiredViewAsType(source, ViewIds.tutorial_description, "field 'descriptionTextView'", TextView.class);
    target.highlightIcon = Utils.findRequiredViewAsType(source, ViewIds.tutorial_highlight_icon, "field 'highlightIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTutorialFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tutorialWrapper = null;
    target.tutorialHole = null;
    target.descriptionWrapper = null;
    target.descriptionTextView = null;
    target.highlightIcon = null;

    // Removes the listener that would otherwise still reference the fragment.
    view2.setOnClickListener(null);
    view2 = null;
  }
}
