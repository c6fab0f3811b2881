/*
 * Supplies HomePagerAdapter instances to the dependency graph. get pulls the current HomeActivity
 * and AppApi from their providers and passes them to HomeModule.provideAdapter, so each call
 * builds a new adapter. create is a static constructor.
 */
package com.valralin.sol.ui.home;

import app.di.factory.Factory;
import app.di.factory.Preconditions;

import com.valralin.sol.facade.AppApi;

import javax.inject.Provider;

public final class HomeAdapterFactory implements Factory<HomePagerAdapter> {
  private final Provider<HomeActivity> activityProvider;

  private final Provider<AppApi> dataProvider;

  public HomeAdapterFactory(Provider<HomeActivity> activityProvider,
      Provider<AppApi> dataProvider) {
    this.activityProvider = activityProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public HomePagerAdapter get() {
    return provideHomeAdapter(activityProvider.get(), dataProvider.get());
  }

  public static HomeAdapterFactory create(Provider<HomeActivity> activityProvider,
      Provider<AppApi> dataProvider) {
    return new HomeAdapterFactory(activityProvider, dataProvider);
  }

  public static HomePagerAdapter provideHomeAdapter(HomeActivity activity, AppApi userSource) {
    // The module's result passes through a null check that carries this message.
    return Preconditions.checkNotNullWithMessage(HomeModule.provideAdapter(activity, userSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
