package com.valralin.v1.ui.base.about;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

/**
 * Builds an about-dialog presenter with its inherited dependencies filled from a Context. These
 * are the API client, the shared event bus and an event helper tied to the target. The constructor
 * is private, so create is the way to get one. All fields are set before create returns.
 */
public final class AboutDialogPresenterInjector extends AboutDialogPresenter {
  private Context context5;

  private Object target;

  private AboutDialogPresenterInjector(Context context, Object target) {
    this.context5 = context;
    this.target = target;
    initFields();
  }

  public static AboutDialogPresenterInjector create(Context context, Object target) {
    return new AboutDialogPresenterInjector(context, target);
  }

  private void initFields() {
    apiClient = AppApiClient.getInstance(context5);
    eventBus = SharedEventBus.getInstance(context5);
    eventHelper = EventHelper.create(context5, target);
    // The base class's context field is set last, from the same Context used for the other
    // dependencies.
    context = context5;
  }
}
