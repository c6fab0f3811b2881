/*
 * Fills PreferenceActivity's three section lists from the inflated root and clears them on unbind,
 * which may run only once.
 */
package com.valralin.v1.ui.preference;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valralin.drawable.ViewIds;

/**
 * Binds PreferenceActivity's three section lists from the inflated layout and clears them on
 * unbind.
 */
public class PreferenceActivity_ViewBinding implements Unbinder {
  private PreferenceActivity target;

  @UiThread
  public PreferenceActivity_ViewBinding(PreferenceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a ListView; the
    // quoted field name is used in that error text.
    target.section0 = Utils.findRequiredViewAsType(source, ViewIds.preference_section0_layout, "field 'section0'", ListView.class);
    target.section1 = Utils.findRequiredViewAsType(source, ViewIds.preference_section1_layout, "field 'section1'", ListView.class);
    target.section2 = Utils.findRequiredViewAsType(source, ViewIds.preference_section2_layout, "field 'section2'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferenceActivity target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.section0 = null;
    target.section1 = null;
    target.section2 = null;
  }
}
