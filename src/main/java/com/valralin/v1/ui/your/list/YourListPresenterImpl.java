/*
 * Creates the list presenter and fills its API client, event bus, event helper and context from
 * the given context. The helper also gets the owner, which the fragment passes as itself.
 */
package com.valralin.v1.ui.your.list;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

public final class YourListPresenterImpl extends YourListPresenter {
  private Context appContext;

  private Object owner;

  private YourListPresenterImpl(Context appContext, Object owner) {
    this.appContext = appContext;
    this.owner = owner;

    injectFields();
  }

  public static YourListPresenterImpl create(Context appContext, Object owner) {
    return new YourListPresenterImpl(appContext, owner);
  }

  private void injectFields() {
    this.apiClient = AppApiClient.getInstance(appContext);
    this.eventBus = SharedEventBus.getInstance(appContext);
    this.eventHelper = EventHelper.create(appContext, owner);
    this.context = appContext;
  }
}
