/*
 * Factory for JsBridgeWebFragment. get and newInstance each return a fresh fragment with no
 * arguments, so the caller must set arguments such as the url bundle before it is shown. create is
 * a static wrapper around the constructor.
 */
package com.valralin.sol.ui.fragment.bridgeableweb;

import com.valralin.sol.ui.base.MvpFragmentPresenterBinder;
import com.valralin.sol.ui.fragment.bridgeableweb.bridge.JavascriptBridge;

import app.di.factory.d_2;

import g.a.a;

public final class JsBridgeWebFragmentFactory implements d_2<JsBridgeWebFragment> {
  private final a<dagger.android.d_2<Object>> injectorProvider;
  private final a<BridgeableWebPresenter> presenterProvider;
  private final a<JavascriptBridge> bridgeProvider;

  public JsBridgeWebFragmentFactory(
      a<dagger.android.d_2<Object>> injectorProvider,
      a<BridgeableWebPresenter> presenterProvider,
      a<JavascriptBridge> bridgeProvider) {
    this.injectorProvider = injectorProvider;
    this.presenterProvider = presenterProvider;
    this.bridgeProvider = bridgeProvider;
  }

  @Override
  public JsBridgeWebFragment get() {
    // The fragment is injected once, when it attaches (DaggerFragment.onAttach).
    return newInstance();
  }

  public static JsBridgeWebFragmentFactory create(
      a<dagger.android.d_2<Object>> injectorProvider,
      a<BridgeableWebPresenter> presenterProvider,
      a<JavascriptBridge> bridgeProvider) {
    return new JsBridgeWebFragmentFactory(injectorProvider, presenterProvider, bridgeProvider);
  }

  /**
   * The new fragment has no bridge and no bound views until it is injected and its view is
   * created.
   */
  public static JsBridgeWebFragment newInstance() {
    return new JsBridgeWebFragment();
  }
}
