/*
 * Builds a TutorialDialogPresenter whose collaborators come from the given context. The private
 * constructor stores the context and argument before calling initialize, which reads both.
 */
package com.valralin.v1.ui.main.tutorial.dialog;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;
import com.valralin.v1.session.SharedUserSession;

public final class TutorialDialogPresenterFactory extends TutorialDialogPresenter {
  private Context factoryContext;

  private Object argument;

  private TutorialDialogPresenterFactory(Context context_,
      Object argument_) {
    factoryContext = context_;
    argument = argument_;
    initialize();
  }

  public static TutorialDialogPresenterFactory create(Context context_,
      Object argument_) {
    return new TutorialDialogPresenterFactory(context_, argument_);
  }

  private void initialize() {
    this.apiClient = AppApiClient.getInstance(factoryContext);
    this.eventBus = SharedEventBus.getInstance(factoryContext);
    // The argument is the dialog fragment when the injector creates the presenter, and only
    // EventHelper.create receives it.
    this.eventHelper = EventHelper.create(factoryContext, argument);
    // The shared session instance goes into userAccount, which refreshCoinCount reads.
    this.userAccount = SharedUserSession.getInstance(factoryContext);
    this.context = factoryContext;
  }
}
