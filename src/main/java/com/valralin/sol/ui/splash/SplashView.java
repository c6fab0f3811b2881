/*
 * Calls the splash presenter makes to load a page or open the language launcher.
 */
package com.valralin.sol.ui.splash;

import com.valralin.sol.ui.base.MvpView;

public interface SplashView extends MvpView {

  void loadSplashUrl(String androidId, String param);

  void loadFallbackUrl(String androidId, String param);

  void openLauncher();
}
