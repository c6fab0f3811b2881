/*
 * Builds a MainTutorialPresenter subclass whose inherited collaborators are filled from the given
 * context. The private constructor stores the context and argument. It then calls initialize,
 * which assigns the API client, event bus, event helper, user session and context.
 */
package com.valralin.v1.ui.main.tutorial;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;
import com.valralin.v1.session.SharedUserSession;

public final class TutorialPresenterFactory extends MainTutorialPresenter {
  private Context factoryContext;

  private Object argument;

  private TutorialPresenterFactory(Context context_,
      Object argument_) {
    factoryContext = context_;
    argument = argument_;
    // initialize reads factoryContext and argument, so it must run after both are stored.
    initialize();
  }

  public static TutorialPresenterFactory create(Context context_,
      Object argument_) {
    return new TutorialPresenterFactory(context_, argument_);
  }

  private void initialize() {
    this.apiClient = AppApiClient.getInstance(factoryContext);
    this.eventBus = SharedEventBus.getInstance(factoryContext);
    // The argument is used only by EventHelper.create; every other collaborator depends only on
    // the context.
    this.eventHelper = EventHelper.create(factoryContext, argument);
    this.dataManager = SharedUserSession.getInstance(factoryContext);
    this.context = factoryContext;
  }
}
