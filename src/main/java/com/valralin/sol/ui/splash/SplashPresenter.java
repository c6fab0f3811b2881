/*
 * Decides what the splash view shows. initialize sets the analytics user, syncs the messaging
 * token and then navigates, choosing the language launcher when no language is saved and the login
 * page otherwise. Separately, from construction on, every session update makes the view load the
 * intro page. Both page paths get the device id and the same referrer query fragment.
 */
package com.valralin.sol.ui.splash;

import android.content.Context;

import com.valralin.sol.facade.AppApi;
import com.valralin.sol.util.DeviceUtils;
import com.valralin.sol.util.LanguageUtils;
import com.valralin.sol.service.fcm.FcmTokenHelper;
import com.valralin.sol.ui.base.BasePresenter;
import com.valralin.sol.ui.base.MvpPresenter;
import com.valralin.sol.util.log.AnalyticsManager;

import app.common.LogHelper;

import java.net.URLEncoder;

public class SplashPresenter extends BasePresenter<SplashView>
  implements MvpPresenter<SplashView> {

  static {
    LogHelper.tagFor(SplashPresenter.class);
  }

  private final Context appContext;
  private final AppApi repository;

  public SplashPresenter(Context appContext, AppApi repository) {
    this.appContext = appContext;
    this.repository = repository;
    loadInitialData();
  }

  /**
   * Yields an empty string when no referrer is stored or encoding throws, else a fragment ready to
   * append; a referrer of "a b" gives "&referrer=a+b".
   */
  private String buildReferrerParam() {
    String referrer = repository.getLocalReferrer();
    if (referrer != null) {
      try {
        referrer = "&referrer=" + URLEncoder.encode(referrer, "utf-8");
      } catch (Exception e) {
        referrer = "";
      }
    } else {
      referrer = "";
    }
    return referrer;
  }

  private void loadInitialData() {
    getDisposables().add(repository.observeSessionUpdates()
      .subscribe(s -> getView().loadFallbackUrl(DeviceUtils.getAndroidId(appContext),
        buildReferrerParam())));
  }

  public void navigateNext() {
    if (!LanguageUtils.hasSavedLanguage(appContext)) {
      getView().openLauncher();
    } else {
      getView().loadSplashUrl(DeviceUtils.getAndroidId(appContext), buildReferrerParam());
    }
  }

  public void initialize() {
    AnalyticsManager.setUser(appContext, repository);
    FcmTokenHelper.syncToken(appContext, repository);
    navigateNext();
  }
}
