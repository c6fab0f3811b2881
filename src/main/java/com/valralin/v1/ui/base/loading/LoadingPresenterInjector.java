/*
 * Builds a LoadingPresenter whose inherited apiClient, eventBus, eventHelper and context fields
 * are set from the given context inside the constructor, so the presenter is ready as soon as
 * create returns. The data object is passed on to EventHelper.create.
 */
package com.valralin.v1.ui.base.loading;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

public final class LoadingPresenterInjector extends LoadingPresenter {
  private Object data;

  private Context rootContext;

  private LoadingPresenterInjector(Context rootContext, Object data) {
    this.rootContext = rootContext;
    this.data = data;
    initDependencies();
  }

  public static LoadingPresenterInjector create(Context rootContext, Object data) {
    return new LoadingPresenterInjector(rootContext, data);
  }

  private void initDependencies() {

    this.apiClient = AppApiClient.getInstance(rootContext);
    this.eventBus = SharedEventBus.getInstance(rootContext);
    this.eventHelper = EventHelper.create(rootContext, data);

    this.context = rootContext;

  }

}
