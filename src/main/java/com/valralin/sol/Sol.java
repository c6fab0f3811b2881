package com.valralin.sol;

import com.valralin.sol.di.ApplicationComponent;
import com.valralin.sol.facade.AppApi;
import com.valralin.sol.service.fcm.NotificationChannelHelper;
import com.valralin.sol.util.log.AnalyticsManager;

import com.facebook.FacebookSdk;

import app.api.WebViewCookieManager;
import app.common.LogHelper;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

import java.net.CookieHandler;
import java.net.CookiePolicy;

/**
 * The application. DaggerApplication.onCreate builds ApplicationComponent and injects this
 * instance, which sets the Android injector that activities and fragments read and the AppApi
 * that services such as FCMListener read through getAppApi().
 */
public class Sol extends DaggerApplication {

  static {
    LogHelper.tagFor(Sol.class);
  }

  /**
   * Set by SolMembersInjector while the component injects this instance.
   */
  AppApi appApi;

  @Override
  public void onCreate() {
    // HTTP clients read the default handler when they are built, so it is set before anything
    // else runs; cookies then live in the WebView cookie store that the pages use as well.
    CookieHandler.setDefault(new WebViewCookieManager(null, CookiePolicy.ACCEPT_ALL));
    super.onCreate();
    // A merged manifest starts the Facebook SDK from the init provider of its library; this
    // manifest has none, so it is started here (a second call does nothing).
    FacebookSdk.sdkInitialize(this);
    NotificationChannelHelper.createDefaultChannel(this);
    AnalyticsManager.init(this);
  }

  @Override
  protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
    return ApplicationComponent.builder().application(this).build();
  }

  public AppApi getAppApi() {
    return appApi;
  }
}
