/*
 * Hosts the home screen: a bottom navigation bar over a non-swipeable ViewPager of
 * JsBridgeWebFragment tabs, a start-side drawer, a daily coin view and at most one notification
 * bubble. HomeInjector supplies the collaborators, and the presenter drives the screen through the
 * HomeView methods. Two index spaces meet here. Bottom navigation positions count only enabled
 * tabs, while pager indexes and fragment tags use Tab ordinals, and TabManager.getTabOrdinal
 * converts the first into the second.
 */
package com.valralin.sol.ui.home;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.aurelhubert.ahbottomnavigation.notification.AHNotification;
import com.valralin.sol.ui.base.MvpActivity;
import com.valralin.sol.ui.base.MvpViewHelper;
import com.valralin.sol.ui.fragment.bridgeableweb.JsBridgeWebFragment;
import com.valralin.sol.ui.views.DailyCoinView;
import com.valralin.sol.ui.views.bottomnavigation.SolBottomNavigation;
import com.valralin.sol.util.ActivityNavigator;
import com.valralin.sol.util.FragmentUtils;
import com.valralin.sol.util.TabManager;
import com.valralin.sol.util.TabManager.Tab;
import com.valralin.soljr.R;
import com.valralin.v1.ui.preference.lock.LockActivity_;
import com.valralin.v1.ui.views.NotificationBubbleView;

import app.common.LogHelper;

import dagger.Lazy;

public class HomeActivity extends MvpActivity<HomePresenter> implements
    HomeView, AHBottomNavigation.OnTabSelectedListener {

  static {
    LogHelper.tagFor(HomeActivity.class);
  }

  @BindView(R.id.home_bottom_navigation) protected SolBottomNavigation bottomNavigation;
  @BindView(R.id.main_daily_coin_view) protected DailyCoinView dailyCoinView;
  @BindView(R.id.home_coordinator_layout) protected CoordinatorLayout homeCoordinatorLayout;
  @BindView(R.id.main_drawer_layout) protected DrawerLayout sideMenuDrawer;
  @BindView(R.id.home_bottom_viewpager)
  protected AHBottomNavigationViewPager viewPager;
  /**
   * Injection targets set by HomeInjector. The Lazy providers are passed to FragmentUtils for the
   * root and nav frames.
   */
  Lazy<JsBridgeWebFragment> navFragmentProvider;
  Lazy<JsBridgeWebFragment> rootFragmentProvider;
  HomePagerAdapter pagerAdapter;
  /**
   * The one bubble attached to the coordinator layout, or null when none is shown.
   */
  private NotificationBubbleView bubbleView;

  @Override protected Integer getLayoutResId() {
    return R.layout.act_home;
  }

  @Override public void resetFragments() {
    try {
      ActivityNavigator.clearFragments(getSupportFragmentManager());
    } catch (Exception ignore) {
    }
  }

  /**
   * The pager index is a Tab ordinal, so it is looked up in Tab.values().
   */
  public Tab getCurrentFragment() {
    return Tab.values()[viewPager.getCurrentItem()];
  }

  /**
   * position is a Tab ordinal, not a navigation position. If the pager has not yet created that
   * tab's fragment, the tag lookup returns null and nothing happens.
   */
  public void reloadTab(int position) {
    Tab POSITIONS = Tab.values()[position];
    final String tag = pagerAdapter.getTabTag(viewPager, POSITIONS);
    JsBridgeWebFragment fragment =
        (JsBridgeWebFragment) getSupportFragmentManager().findFragmentByTag(tag);
    if (fragment == null) {
      return;
    }
    fragment.scrollToTop();
  }

  @Override
  public void updateBottomBubble(AHNotification notification, int position) {
    // A null notification means the tab at position was tapped. Its bubble is removed if the
    // bubble belongs to that tab; otherwise the badge is replaced by an empty notification. Either
    // way the presenter is told.
    if (notification == null) {
      if (null != bubbleView && bubbleView.isShowingIndex(position)) {
        homeCoordinatorLayout.removeView(bubbleView);
        bubbleView = null;
      } else {
        bottomNavigation.showEmptyNotification(position);
      }
      presenter.onTabNotificationClicked(position);
      return;
    }

    // The tab already on screen gets no badge; the presenter treats it as tapped instead.
    if (bottomNavigation.getCurrentItem() == position) {
      presenter.onTabNotificationClicked(position);
      return;
    }

    // This text asks for a dot without a bubble.
    if ("tag_non_description".equals(notification.getText())) {
      bottomNavigation.showDotNotification(position);
      return;
    }

    // Only one bubble is kept, so the previous one is removed before a new one is anchored to the
    // tab at position.
    if (null != bubbleView) {
      homeCoordinatorLayout.removeView(bubbleView);
      bubbleView = null;
    }

    bubbleView = new NotificationBubbleView(this);
    bubbleView.setDescription(notification.getText());
    bubbleView.showForTab(bottomNavigation, position);
    homeCoordinatorLayout.addView(bubbleView);
  }

  @Override public void refreshTab(int position) {
    Tab POSITIONS = Tab.values()[position];
    final String tag = pagerAdapter.getTabTag(viewPager, POSITIONS);
    JsBridgeWebFragment fragment =
        (JsBridgeWebFragment) getSupportFragmentManager().findFragmentByTag(tag);
    if (fragment == null) {
      return;
    }
    fragment.resumeOrLoad();
  }

  @Override public void addRootFragment(Bundle bundle) {
    FragmentUtils.addWebFragmentIfAbsent(this, R.id.main_root_frame, rootFragmentProvider, bundle);
  }

  @Override public void openMainMenu() {
    ActivityNavigator.logoutToHome(this);
  }

  @Override public void addNavFragment(Bundle bundle) {
    FragmentUtils.addWebFragmentIfAbsent(this, R.id.main_nav_view, navFragmentProvider, bundle);
  }

  @Override public void refreshBottomNavigation() {
    bottomNavigation.setItems(TabManager.getBottomNavItems(this));
    pagerAdapter.notifyDataSetChanged();
  }

  @Override public void getDisposables() {
    Intent intent = new Intent(this, LockActivity_.class);
    intent.putExtra("key_islock", true);
    startActivity(intent);
  }

  @Override public void setSideMenuOpen(boolean isOpen) {
    if (isOpen) {
      sideMenuDrawer.openDrawer(GravityCompat.START);
    } else {
      sideMenuDrawer.closeDrawer(GravityCompat.START);
    }
  }

  @Override public void updateDailyCoin(String coinType, String coinDescription) {
    dailyCoinView.showCoin(coinType, coinDescription);
  }

  /**
   * wasSelected means the same tab was tapped again, which only scrolls its page to the top.
   */
  @Override public boolean onTabSelected(int position, boolean wasSelected) {
    if (wasSelected) {
      reloadTab(TabManager.getTabOrdinal(this, position));
      return false;
    }

    // Read before setCurrentItem so the tracking call gets the tab being left. For example,
    // tapping navigation position 2 converts it to its Tab ordinal, moves the pager there,
    // refreshes that fragment, clears the bubble for position 2 and reports both tab names.
    int currentTabIndex = viewPager.getCurrentItem();
    int nextTabIndex = TabManager.getTabOrdinal(this, position);
    viewPager.setCurrentItem(nextTabIndex, true);
    refreshTab(nextTabIndex);
    // Passes the navigation position rather than the ordinal, because bubbles and badges are
    // placed by navigation position.
    updateBottomBubble(null, position);
    dailyCoinView.revealCoin();

    // nextTab and currentTab both come from pager indexes, which are Tab ordinals.
    Tab nextTab = Tab.values()[nextTabIndex];

    // revealCoin runs first, so the community tab is the only case that ends with the coin hidden.
    if (Tab.COMMUNITY.equals(nextTab)) {
      dailyCoinView.hideCoin();
    }

    Tab currentTab = Tab.values()[currentTabIndex];
    presenter.trackTabClick(currentTab.name(), nextTab.name());
    return true;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only request code 100 is forwarded, and only to the STORE tab's fragment. Any failure along
    // the way, such as a missing adapter, is swallowed.
    if (requestCode != 100) {
      return;
    }

    try {
      HomePagerAdapter adapter = (HomePagerAdapter) viewPager.getAdapter();
      String tag = adapter.getTabTag(viewPager, Tab.STORE);
      JsBridgeWebFragment fragment = (JsBridgeWebFragment) getSupportFragmentManager().findFragmentByTag(tag);
      if (fragment == null) {
        return;
      }
      fragment.onActivityResult(requestCode, resultCode, data);
    } catch (Exception ignore) {
    }
  }

  @Override public void onBackPressed() {
    // An open drawer is closed first. Back leaves the screen only when the drawer is shut or back
    // presses are blocked.
    if (!backPressBlocked && sideMenuDrawer.isDrawerOpen(GravityCompat.START)) {
      setSideMenuOpen(false);
      return;
    }
    super.onBackPressed();
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The intent reaches the presenter before the navigation and adapter are set up. Any
    // setCurrentTab call made in that window is dropped by its adapter check.
    presenter.handleIntent(getIntent());

    bottomNavigation.setupNavigation(TabManager.getBottomNavItems(this), this);
    viewPager.setPagingEnabled(false);
    // Keeps up to five pages on each side alive, so the tab web fragments survive switching.
    viewPager.setOffscreenPageLimit(5);
    viewPager.setAdapter(pagerAdapter);
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (null == intent) {
      return;
    }

    // The checks run in this order. A close-all-but-home intent leaves the screen untouched. A
    // close-all intent restarts from the splash screen, clearing the session first if key_logout
    // is set. Only other intents reach notification handling.
    if (intent.hasExtra("key_close_all_not_home")) {
      return;
    }

    if (intent.hasExtra("key_close_all")) {
      boolean isLogout = intent.getBooleanExtra("key_logout", false);
      if (isLogout) {
        presenter.clearSession();
      }

      ActivityNavigator.openSplash(this);
      finish();
      return;
    }

    if (intent.hasExtra("notificationIntent")) {
      Bundle pushBundle = intent.getBundleExtra("notificationIntent");
      presenter.handleNotificationBundle(pushBundle);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    presenter.refreshHome();
  }

  @Override public void setCurrentTab(Integer tabIndex) {
    // Ignored until onCreate has set the adapter, and for -1: a tab that is unknown or not enabled.
    if (null == tabIndex || tabIndex < 0 || null == viewPager.getAdapter()) {
      return;
    }

    // tabIndex indexes the enabled-tab list.
    Tab selectedTab = TabManager.getEnabledTabs(this).get(tabIndex);
    if (Tab.STORE == selectedTab) {
      ActivityNavigator.openHomeClearAllButHome(this);
    }

    bottomNavigation.setCurrentItem(tabIndex);
  }

  @Override public void refreshNavFragment() {
    JsBridgeWebFragment fragment =
        FragmentUtils.findWebFragment(this, R.id.main_nav_view);
    // null when no web fragment sits in the nav view.
    if (fragment == null) {
      return;
    }
    fragment.resumeOrLoad();
  }

  @Override public void clearSession() {
    ActivityNavigator.openHomeClearAll(this);
  }

  @Override public void showErrorMessage(String message) {
    MvpViewHelper.showMessage(this, message);
  }
}
