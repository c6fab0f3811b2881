/*
 * Callbacks that LoginPresenter and IntroJsBridge use to drive the intro screen: page loading,
 * login results, keyboard mode, scrolling, dialogs and closing.
 */
package com.valralin.v1.ui.intro.login;

import com.valralin.sol_core.core.UiView;
import com.valralin.v1.ui.views.web.BridgeHost;

public interface IntroView extends UiView, BridgeHost {
  void loadUrl(String url);
  
  void onInstallReferrer(String referrer);

  void enableFormClick();

  void setSoftInputMode2(int mode);

  void notifyLoginResult(String userJson);

  void setScrollEnabled(boolean enableScroll);

  void showAbout(boolean isService);

  void finishIntro();
}
