/*
 * Builds `JavascriptBridge` instances for the injection graph from a `Context` provider and an
 * `AppApi` provider. Each `get()` reads both providers and constructs a new bridge through
 * `newInstance`, so each bridge has its own handler. The static `create` and `newInstance` helpers
 * let callers build the factory or a bridge directly. The view is not supplied here and is
 * attached later through `JavascriptBridge.setView`.
 */
package com.valralin.sol.ui.fragment.bridgeableweb.bridge;

import android.content.Context;

import app.di.factory.Factory;

import com.valralin.sol.facade.AppApi;

import javax.inject.Provider;

public final class JavascriptBridgeFactory implements Factory<JavascriptBridge> {
  private final Provider<Context> contextProvider;

  private final Provider<AppApi> dataManagerProvider;

  public JavascriptBridgeFactory(Provider<Context> contextProvider,
      Provider<AppApi> dataManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public JavascriptBridge get() {
    // Both providers are read on every call, so the context and data manager come from the graph
    // at the time `get()` runs.
    return newInstance(contextProvider.get(), dataManagerProvider.get());
  }

  public static JavascriptBridgeFactory create(Provider<Context> contextProvider,
      Provider<AppApi> dataManagerProvider) {
    return new JavascriptBridgeFactory(contextProvider, dataManagerProvider);
  }

  public static JavascriptBridge newInstance(Context context, AppApi dataManager) {
    return new JavascriptBridge(context, dataManager);
  }
}
