/*
 * Static setters that write HomeActivity's package-private injection fields. setPagerAdapter must
 * run before HomeActivity.onCreate, which hands pagerAdapter to the ViewPager.
 */
package com.valralin.sol.ui.home;

import com.valralin.sol.ui.fragment.bridgeableweb.JsBridgeWebFragment;

import dagger.Lazy;

public final class HomeInjector {

  public static void setPagerAdapter(HomeActivity instance, HomePagerAdapter pagerAdapter) {
    instance.pagerAdapter = pagerAdapter;
  }

  public static void setNavFragmentProvider(HomeActivity instance,
      Lazy<JsBridgeWebFragment> navFragmentProvider) {
    instance.navFragmentProvider = navFragmentProvider;
  }

  public static void setRootFragmentProvider(HomeActivity instance,
      Lazy<JsBridgeWebFragment> rootFragmentProvider) {
    instance.rootFragmentProvider = rootFragmentProvider;
  }
}
