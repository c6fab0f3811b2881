/*
 * ButterKnife binder that assigns the report screen's tab bar, pre-API-21 shadow view and web view
 * pager from the source view; unbind clears them.
 */
package com.valralin.v1.ui.main.report;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.ui.views.web.SolWebViewPager;

public class ReportListFragment_ViewBinding implements Unbinder {
  private ReportListFragment target;

  @UiThread
  public ReportListFragment_ViewBinding(ReportListFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, ViewIds.report_tabbar, "field 'tabLayout'", TabLayout.class);
    // The shadow needs no cast, so plain findRequiredView is used; it still throws
    // IllegalStateException when the id is missing.
    target.actionBarShadow = Utils.findRequiredView(source, ViewIds.report_prelollipop_shadow, "field 'actionBarShadow'");
    target.reportPager = Utils.findRequiredViewAsType(source, ViewIds.report_viewpager, "field 'reportPager'", SolWebViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportListFragment target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.actionBarShadow = null;
    target.reportPager = null;
  }
}
