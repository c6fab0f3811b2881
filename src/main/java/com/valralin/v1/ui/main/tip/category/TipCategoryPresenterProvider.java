/*
 * Builds the tip presenter with its dependencies: the constructor stores the context and owner,
 * then fills the inherited API client, context, shared event bus and an event helper tied to the
 * owner, which later loads and event subscriptions use.
 */
package com.valralin.v1.ui.main.tip.category;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

public final class TipCategoryPresenterProvider extends TipCategoryPresenter {
  private Context appContext;

  private Object owner;

  private TipCategoryPresenterProvider(Context context, Object owner) {
    this.appContext = context;
    this.owner = owner;
    initDependencies();
  }

  public static TipCategoryPresenterProvider create(Context context, Object owner) {
    return new TipCategoryPresenterProvider(context, owner);
  }

  private void initDependencies() {
    this.apiClient = AppApiClient.getInstance(appContext);
    this.context = appContext;
    this.eventBus = SharedEventBus.getInstance(appContext);
    this.eventHelper = EventHelper.create(appContext, owner);
  }
}
