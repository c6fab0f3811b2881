/*
 * Provider-backed factory for SplashPresenter. get pulls a Context and an AppApi from the two
 * providers on each call and builds a new presenter through newInstance, so every call yields a
 * separate instance that opens its own session-update subscription. create only wraps the
 * providers, while newInstance builds from values directly.
 */
package com.valralin.sol.ui.splash;

import android.content.Context;

import com.valralin.sol.facade.AppApi;

import app.di.factory.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<AppApi> repositoryProvider;

  public SplashPresenter_Factory(Provider<Context> contextProvider,
      Provider<AppApi> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SplashPresenter get() {
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static SplashPresenter_Factory create(Provider<Context> contextProvider,
      Provider<AppApi> repositoryProvider) {
    return new SplashPresenter_Factory(contextProvider, repositoryProvider);
  }

  public static SplashPresenter newInstance(Context appContext, AppApi repository) {
    return new SplashPresenter(appContext, repository);
  }
}
