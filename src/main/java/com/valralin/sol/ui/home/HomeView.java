/*
 * Commands the presenter sends to the home screen. The tab indexes differ by method in
 * HomeActivity. refreshTab takes a Tab ordinal, and setCurrentTab takes an enabled-tab index and
 * ignores negatives. updateBottomBubble takes a navigation position, and a null notification there
 * clears it.
 */
package com.valralin.sol.ui.home;

import android.os.Bundle;

import com.aurelhubert.ahbottomnavigation.notification.AHNotification;
import com.valralin.sol.ui.base.MvpView;

public interface HomeView extends MvpView {
  public void resetFragments();

  public void updateBottomBubble(AHNotification notification, int tabIndex);

  public void refreshTab(int tabIndex);

  public void addRootFragment(Bundle notificationBundle);

  public void openMainMenu();

  public void addNavFragment(Bundle notificationBundle);

  public void refreshBottomNavigation();

  public void getDisposables();

  public void setSideMenuOpen(boolean isOpen);

  public void updateDailyCoin(String coinType, String coinDescription);

  public void setCurrentTab(Integer nextTabIndex);

  public void refreshNavFragment();

  public void clearSession();
}
