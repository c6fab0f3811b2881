/*
 * Exposes methods to the intro page's JavaScript. Login, account creation, password reset and
 * relation-status calls become SharedEventBus events that LoginPresenter.onAppEvent handles, while
 * the rest call the IntroView host directly. These methods run on the WebView's bridge thread, so
 * the host posts window changes to the UI thread.
 */
package com.valralin.v1.ui.intro.login;

import android.content.Context;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import com.valralin.v1.model.User;
import com.valralin.v1.ui.views.web.JsBridge;

import event.SharedEventBus;
import app.common.LogHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class IntroJsBridge extends JsBridge<IntroView> {
  public IntroJsBridge(Context context, IntroView host) {
    super(context, host);
  }
  
  @JavascriptInterface
  public void login(String loginType) {
    Map<String, String> arguments = new HashMap<>();
    // Upper-casing with Locale.ROOT maps a value like kakao to KAKAO, so it compares against
    // LoginType enum names regardless of device locale.
    arguments.put("loginType", loginType.toUpperCase(Locale.ROOT));
    
    SharedEventBus.getInstance(context).postEvent("appevent_login", arguments);
  }

  @JavascriptInterface
  public void softInputMode(String mode) {
    // Any value other than adjustPan, null included, selects adjustResize.
    if ("adjustPan".equals(mode)) {
      getHost().setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    } else {
      getHost().setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
  }
  
  @JavascriptInterface
  public void enableScroll(String enableScroll) {
    // parseBoolean gives true only for true in any letter case; anything else, null included,
    // disables scrolling.
    getHost().setScrollEnabled(Boolean.parseBoolean(enableScroll));
  }

  @JavascriptInterface
  public void login(String email, String password) {
    Map<String, String> arguments = new HashMap<>();
    arguments.put("loginType", User.LoginType.EMAIL.name());
    arguments.put("uniqId", email);
    arguments.put("password", password);
    
    SharedEventBus.getInstance(context).postEvent("appevent_login", arguments);
  }
  
  @Override
  @JavascriptInterface
  public void close() {
    getHost().close();
  }
  
  @JavascriptInterface
  public void createUser(String userJson) {
    SharedEventBus.getInstance(context).postEvent("appevent_create", userJson);
  }
  
  @JavascriptInterface
  public void findPassword(String json) {
    SharedEventBus.getInstance(context).postEvent("appevent_find_password", json);
  }
  
  @JavascriptInterface
  public void doneAlreadyIntro(String relationStatus){
    // The host's hashCode is appended so that only the presenter that subscribed with the same
    // view receives the event.
    SharedEventBus.getInstance(context)
        .postEvent("appevent_setted_relationstatus" + getHost().hashCode(), relationStatus);
  }
  
  @JavascriptInterface
  public void showPrivacyText() {
    getHost().showAbout(false);
  }
  
  @JavascriptInterface
  public void showServiceText() {
    getHost().showAbout(true);
  }
  
  static {
    LogHelper.tagFor(IntroJsBridge.class);
  }

  public static final class Builder extends JsBridge.Builder<IntroView, IntroJsBridge.Builder> {
    @Override
    public IntroJsBridge build() {
      return new IntroJsBridge(context, host);
    }
  }
}
