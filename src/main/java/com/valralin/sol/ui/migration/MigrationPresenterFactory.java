/*
 * Builds MigrationPresenter instances for dependency injection. get() takes a Context and an
 * AppApi from the providers on each call and returns a new presenter; newInstance is the static
 * route to the package-private constructor.
 */
package com.valralin.sol.ui.migration;

import android.content.Context;

import com.valralin.sol.facade.AppApi;

import app.di.factory.Factory;

import javax.inject.Provider;

/**
 * Placed in the presenter's package so it can call the package-private constructor.
 */
public final class MigrationPresenterFactory implements Factory<MigrationPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<AppApi> dataManagerProvider;

  public MigrationPresenterFactory(Provider<Context> contextProvider,
      Provider<AppApi> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public MigrationPresenter get() {
    return newInstance(contextProvider.get(), dataManagerProvider.get());
  }

  public static MigrationPresenterFactory create(Provider<Context> contextProvider,
      Provider<AppApi> dataManagerProvider) {
    return new MigrationPresenterFactory(contextProvider, dataManagerProvider);
  }

  public static MigrationPresenter newInstance(Context context, AppApi dataManager) {
    return new MigrationPresenter(context, dataManager);
  }
}
