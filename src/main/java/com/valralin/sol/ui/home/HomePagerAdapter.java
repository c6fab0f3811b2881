/*
 * Feeds the home ViewPager one JsBridgeWebFragment per Tab constant, so page count and positions
 * follow Tab ordinals whether or not a tab is enabled. Only enabled tabs get arguments: a URL
 * built from the current user's id plus loading flags. Disabled tabs get an empty bundle.
 * getTabTag lets the activity find a tab's fragment again by tag.
 */
package com.valralin.sol.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valralin.sol.facade.AppApi;
import com.valralin.sol.ui.fragment.bridgeableweb.JsBridgeWebFragment;
import com.valralin.sol.util.TabManager;
import com.valralin.sol.util.TabManager.Tab;
import com.valralin.sol.util.UrlPaths;

import app.common.LogHelper;

public class HomePagerAdapter extends FragmentPagerAdapter {

  static {
    LogHelper.tagFor(HomePagerAdapter.class);
  }

  private final Context context;
  private final AppApi userSource;

  public HomePagerAdapter(Context context, FragmentManager fm, AppApi userSource) {
    super(fm);
    this.context = context;
    this.userSource = userSource;
  }

  /**
   * Tabs are matched by name. TODAY adds a skeleton entry and no openLazy flag, while the other
   * four tabs are marked openLazy. If reading the user or building a URL throws, the error is
   * logged and the bundle is returned with whatever was put before the failure, which may be
   * nothing.
   */
  private Bundle createArguments(Tab key) {
    Bundle arguments = new Bundle();

    try {
      String userId = userSource.getUser().getId();
      if (Tab.TODAY.name().equals(key.name())) {
        arguments.putString("disableLoadingIndicator", "true");
        arguments.putString("url", UrlPaths.todayHtmlPath(userId));
        arguments.putString("skeleton", "image_today_skeleton");
      }

      if (Tab.TIP.name().equals(key.name())) {
        arguments.putString("disableLoadingIndicator", "true");
        arguments.putString("url", UrlPaths.tipHtmlPath(userId));
        arguments.putBoolean("openLazy", true);
      }

      if (Tab.REPORT.name().equals(key.name())) {
        arguments.putString("disableLoadingIndicator", "true");
        arguments.putString("url", UrlPaths.reportHtmlPath(userId));
        arguments.putBoolean("openLazy", true);
      }

      if (Tab.COMMUNITY.name().equals(key.name())) {
        arguments.putString("disableLoadingIndicator", "true");
        arguments.putString("url", UrlPaths.communityHtmlPath(userId));
        arguments.putBoolean("openLazy", true);
      }

      if (Tab.STORE.name().equals(key.name())) {
        arguments.putString("disableLoadingIndicator", "true");
        arguments.putString("url", UrlPaths.playStorePath(userId));
        arguments.putBoolean("openLazy", true);
      }
    } catch (Exception e) {
      LogHelper.logError(LogHelper.tagFor(HomePagerAdapter.class), "Could not build arguments for tab " + key, e);
    }

    return arguments;
  }

  // Same tag FragmentPagerAdapter gives the fragment it adds for this tab.
  public String getTabTag(ViewGroup container, Tab tab) {
    if (null == container) {
      return null;
    }

    // The loop finds the tab's ordinal, and getItemId defaults to the position. So a tab at index
    // 3 in a pager whose id is 42 gets "android:switcher:42:3". A null container, or a tab not
    // found in Tab.values(), yields null.
    for (int i = 0; i < Tab.values().length; i++) {
      if (Tab.values()[i].equals(tab)) {
        Long itemId = getItemId(i);
        int viewId = container.getId();
        return "android:switcher:" + viewId + ":" + itemId;
      }
    }

    return null;
  }

  @Override public int getCount() {
    return Tab.values().length;
  }

  @Override public Fragment getItem(int position) {
    Tab tab = Tab.values()[position];

    JsBridgeWebFragment fragment = new JsBridgeWebFragment();
    // indexOf returns -1 for a tab that is not enabled, which leaves its fragment without a url.
    int indexOf = TabManager.getEnabledTabs(context).indexOf(tab);

    Bundle arguments = new Bundle();
    if (indexOf >= 0) {
      arguments.putAll(createArguments(tab));
    }

    fragment.setArguments(arguments);
    return fragment;
  }

  @Override public CharSequence getPageTitle(int position) {
    return "tab " + position;
  }
}
