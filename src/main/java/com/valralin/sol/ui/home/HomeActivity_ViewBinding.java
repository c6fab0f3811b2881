/*
 * Connects HomeActivity's five view fields to views looked up by id under a source view, and
 * clears them again on unbind. The instance holds its target only until unbind, so it can release
 * the activity once. Fields not listed here, such as the pager adapter and the bubble, are set
 * elsewhere.
 */
package com.valralin.sol.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.valralin.sol.ui.views.DailyCoinView;
import com.valralin.sol.ui.views.bottomnavigation.SolBottomNavigation;
import com.valralin.soljr.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup needs a view with that id and the named type under source, or binding fails with
    // the quoted field name in its message.
    target.homeCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.home_coordinator_layout, "field 'homeCoordinatorLayout'", CoordinatorLayout.class);
    target.sideMenuDrawer = Utils.findRequiredViewAsType(source, R.id.main_drawer_layout, "field 'sideMenuDrawer'", DrawerLayout.class);
    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.home_bottom_navigation, "field 'bottomNavigation'", SolBottomNavigation.class);
    target.dailyCoinView = Utils.findRequiredViewAsType(source, R.id.main_daily_coin_view, "field 'dailyCoinView'", DailyCoinView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_bottom_viewpager, "field 'viewPager'", AHBottomNavigationViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw.
    this.target = null;

    target.homeCoordinatorLayout = null;
    target.sideMenuDrawer = null;
    target.bottomNavigation = null;
    target.dailyCoinView = null;
    target.viewPager = null;
  }
}
