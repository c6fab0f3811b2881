/*
 * Static provider methods. The adapter is built on the activity's support FragmentManager, and
 * each provideWebFragment call returns a new fragment with no arguments.
 */
package com.valralin.sol.ui.home;

import com.valralin.sol.facade.AppApi;
import com.valralin.sol.ui.fragment.bridgeableweb.JsBridgeWebFragment;

public abstract class HomeModule {

  static HomePagerAdapter provideAdapter(HomeActivity activity, AppApi userSource) {
    return new HomePagerAdapter(activity, activity.getSupportFragmentManager(), userSource);
  }

  static JsBridgeWebFragment provideWebFragment() {
    return new JsBridgeWebFragment();
  }

}
