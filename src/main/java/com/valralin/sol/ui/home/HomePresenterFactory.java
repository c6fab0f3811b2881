/*
 * Builds HomePresenter instances for dependency injection. get() draws a fresh Context and AppApi
 * from the providers on every call and returns a new presenter each time; newInstance is the
 * static path to the package-private constructor.
 */
package com.valralin.sol.ui.home;

import android.content.Context;

import com.valralin.sol.facade.AppApi;

import app.di.factory.Factory;

import javax.inject.Provider;

/**
 * Lives in the presenter's package so it can reach its package-private constructor.
 */
public final class HomePresenterFactory implements Factory<HomePresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AppApi> dataManagerProvider;

  public HomePresenterFactory(Provider<Context> contextProvider,
      Provider<AppApi> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public HomePresenter get() {
    return newInstance(contextProvider.get(), dataManagerProvider.get());
  }

  public static HomePresenterFactory create(Provider<Context> contextProvider,
      Provider<AppApi> dataManagerProvider) {
    return new HomePresenterFactory(contextProvider, dataManagerProvider);
  }

  public static HomePresenter newInstance(Context context, AppApi dataManager) {
    return new HomePresenter(context, dataManager);
  }
}
