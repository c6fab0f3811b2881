/*
 * Fills TipFragment's three view fields from the inflated layout and nulls them again on unbind.
 * Each lookup goes through ButterKnife's required-view helpers, which throw when the id is absent,
 * naming the field in the message.
 */
package com.valralin.v1.ui.main.tip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valralin.drawable.R;

public class TipFragment_ViewBinding implements Unbinder {
  private TipFragment target;

  @UiThread
  public TipFragment_ViewBinding(TipFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tip_tabbar, "field 'tabLayout'", TabLayout.class);
    target.actionBarShadow = Utils.findRequiredView(source, R.id.tip_prelollipop_shadow, "field 'actionBarShadow'");
    target.tipPager = Utils.findRequiredViewAsType(source, R.id.tip_viewpager, "field 'tipPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.actionBarShadow = null;
    target.tipPager = null;
  }
}
