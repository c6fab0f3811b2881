/*
 * Builds a CommunityPresenter through create, filling its inherited API client, event bus, event
 * helper and context from shared instances for the given context.
 */
package com.valralin.v1.ui.main.community;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

public final class CommunityPresenterImpl extends CommunityPresenter {
  private Context initialContext;

  private Object owner;

  private CommunityPresenterImpl(Context initialContext, Object owner) {
    this.initialContext = initialContext;
    this.owner = owner;
    init();
  }

  public static CommunityPresenterImpl create(Context initialContext, Object owner) {
    return new CommunityPresenterImpl(initialContext, owner);
  }

  private void init() {
    apiClient = AppApiClient.getInstance(initialContext);
    // Must be set before relogin is called, since relogin posts on this bus.
    eventBus = SharedEventBus.getInstance(initialContext);

    // The event helper is the only member here that receives the owner object.
    eventHelper = EventHelper.create(initialContext, owner);
    context = initialContext;
  }
}
