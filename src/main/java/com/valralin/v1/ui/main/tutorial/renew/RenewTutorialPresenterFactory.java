/*
 * Builds a RenewTutorialPresenter with its API client, event bus, event helper and context taken
 * from the given context; unlike the other factories, it sets no session field. The constructor
 * stores the context and argument before initialize reads them.
 */
package com.valralin.v1.ui.main.tutorial.renew;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

public final class RenewTutorialPresenterFactory extends RenewTutorialPresenter {
  private Context factoryContext;

  private Object argument;

  private RenewTutorialPresenterFactory(Context context_,
      Object argument_) {
    factoryContext = context_;
    argument = argument_;
    initialize();
  }

  public static RenewTutorialPresenterFactory create(Context context_,
      Object argument_) {
    return new RenewTutorialPresenterFactory(context_, argument_);
  }

  private void initialize() {
    this.apiClient = AppApiClient.getInstance(factoryContext);
    this.eventBus = SharedEventBus.getInstance(factoryContext);
    this.eventHelper = EventHelper.create(factoryContext, argument);
    this.context = factoryContext;
  }
}
