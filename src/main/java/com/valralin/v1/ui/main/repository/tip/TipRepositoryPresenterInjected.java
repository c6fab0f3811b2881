/*
 * Only create builds one. The constructor stores context and extra, then initFields sets the
 * fields before the presenter is returned.
 */
package com.valralin.v1.ui.main.repository.tip;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

/**
 * Fills the presenter's inherited services from the given context and passes extra through to
 * EventHelper.
 */
public final class TipRepositoryPresenterInjected extends TipRepositoryPresenter {
  private Context rootContext;

  private Object extra;

  private TipRepositoryPresenterInjected(Context context, Object extra) {
    this.rootContext = context;
    this.extra = extra;
    initFields();
  }


  public static TipRepositoryPresenterInjected create(Context context, Object extra) {
    return new TipRepositoryPresenterInjected(context, extra);
  }

  private void initFields() {
    // loadTips and deleteTips build their requests from apiClient, so it must be set before either
    // runs.
    apiClient = AppApiClient.getInstance(rootContext);
    eventBus = SharedEventBus.getInstance(rootContext);
    eventHelper = EventHelper.create(rootContext, extra);
    context = rootContext;
  }
}
