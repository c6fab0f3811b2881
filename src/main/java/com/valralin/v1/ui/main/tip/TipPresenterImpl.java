/*
 * Builds a TipPresenter whose collaborators all come from one context: the shared API client, the
 * shared event bus, and an event helper tied to the owner. Instances come only from create, which
 * fills these fields in the constructor.
 */
package com.valralin.v1.ui.main.tip;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

public final class TipPresenterImpl extends TipPresenter {
  private Context context26;
  private Object owner;
  private void injectDependencies() {
    this.apiClient = AppApiClient.getInstance(context26);
    this.eventBus = SharedEventBus.getInstance(context26);
    this.eventHelper = EventHelper.create(context26, owner);
    // The context is also stored in the inherited field.
    this.context=context26;
  }
  private TipPresenterImpl(Context context, Object owner) {
    this.context26 = context;
    this.owner=owner;
    injectDependencies();
  }
  public static TipPresenterImpl create(Context context, Object owner) {
    return new TipPresenterImpl(context, owner);
  }
}
