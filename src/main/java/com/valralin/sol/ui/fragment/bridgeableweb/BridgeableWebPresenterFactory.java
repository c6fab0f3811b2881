/*
 * Builds `BridgeableWebPresenter` instances for the injection graph. Each `get()` pulls an
 * `AppApi` from the provider and passes it to `newInstance`, which constructs a new presenter
 * every time. The static `create` and `newInstance` helpers let callers build the factory or a
 * presenter without a factory instance.
 */
package com.valralin.sol.ui.fragment.bridgeableweb;

import app.di.factory.Factory;

import com.valralin.sol.facade.AppApi;

import javax.inject.Provider;

public final class BridgeableWebPresenterFactory implements Factory<BridgeableWebPresenter> {
  private final Provider<AppApi> dataManagerProvider;

  public BridgeableWebPresenterFactory(Provider<AppApi> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public BridgeableWebPresenter get() {
    return newInstance(dataManagerProvider.get());
  }

  public static BridgeableWebPresenterFactory create(Provider<AppApi> dataManagerProvider) {
    return new BridgeableWebPresenterFactory(dataManagerProvider);
  }

  public static BridgeableWebPresenter newInstance(AppApi dataManager) {
    return new BridgeableWebPresenter(dataManager);
  }
}
