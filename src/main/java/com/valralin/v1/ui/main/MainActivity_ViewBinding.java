/*
 * Connects MainActivity's view fields to views in an inflated layout. The constructor looks up
 * each view by id in source and stores it on the activity, and unbind clears them again. The
 * constructor runs on the UI thread once the layout exists, and unbind may be called only once per
 * binding.
 */
package com.valralin.v1.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.ui.views.DailyCoinView;
import com.valralin.v1.ui.views.toolbars.MainToolBar;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as already cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception quoting the field description if the id is absent from
    // source or the view has another type. The two shadow views are bound as plain View.
    target.appBarLayout = Utils.findRequiredViewAsType(source, ViewIds.main_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, ViewIds.toolbar_main_wrapper, "field 'toolbar'", MainToolBar.class);
    target.actionBarShadow = Utils.findRequiredView(source, ViewIds.main_prelollipop_shadow, "field 'actionBarShadow'");
    target.actionBarBottomShadow = Utils.findRequiredView(source, ViewIds.main_prelollipop_bottom_shadow, "field 'actionBarBottomShadow'");
    target.bottomNavigation = Utils.findRequiredViewAsType(source, ViewIds.main_bottom_navigator, "field 'bottomNavigation'", AHBottomNavigation.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, ViewIds.main_coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.dailyCoinView = Utils.findRequiredViewAsType(source, ViewIds.main_daily_coin_view, "field 'dailyCoinView'", DailyCoinView.class);
    target.navMenuView = Utils.findRequiredViewAsType(source, ViewIds.main_nav_recyclerview, "field 'navMenuView'", RecyclerView.class);
    target.drawer = Utils.findRequiredViewAsType(source, ViewIds.main_drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, ViewIds.main_nav_view, "field 'navigationView'", NavigationView.class);
    target.mainPager = Utils.findRequiredViewAsType(source, ViewIds.main_pager, "field 'mainPager'", AHBottomNavigationViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no references to views after unbinding.
    target.appBarLayout = null;
    target.toolbar = null;
    target.actionBarShadow = null;
    target.actionBarBottomShadow = null;
    target.bottomNavigation = null;
    target.coordinatorLayout = null;
    target.dailyCoinView = null;
    target.navMenuView = null;
    target.drawer = null;
    target.navigationView = null;
    target.mainPager = null;
  }
}
