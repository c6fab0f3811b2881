/*
 * Supplies JsBridgeWebFragment instances. create always returns one shared factory, built on first
 * use through the holder class. Each get call returns a new fragment from HomeModule, passed
 * through a null check.
 */
package com.valralin.sol.ui.home;

import app.di.factory.Factory;
import app.di.factory.Preconditions;

import com.valralin.sol.ui.fragment.bridgeableweb.JsBridgeWebFragment;

public final class WebFragmentFactory implements Factory<JsBridgeWebFragment> {
  private static final class InstanceHolder {
    private static final WebFragmentFactory INSTANCE = new WebFragmentFactory();
  }

  @Override
  public JsBridgeWebFragment get() {
    return provideFragment();
  }

  public static WebFragmentFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JsBridgeWebFragment provideFragment() {
    return Preconditions.checkNotNullWithMessage(HomeModule.provideWebFragment(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
