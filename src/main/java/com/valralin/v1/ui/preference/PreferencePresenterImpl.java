/*
 * Concrete PreferencePresenter obtained through the static create factory. The private constructor
 * stores the context and owner, then immediately fills every inherited dependency from instances
 * fetched for that context, so the presenter can be used as soon as create returns. The owner is
 * passed only to EventHelper.create.
 */
package com.valralin.v1.ui.preference;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;
import com.valralin.v1.session.SharedLockManager;
import com.valralin.v1.session.SharedUserSession;

public final class PreferencePresenterImpl extends PreferencePresenter {
  private Context appContext;

  private Object owner;

  private PreferencePresenterImpl(Context context, Object owner) {
    this.appContext = context;
    this.owner = owner;
    injectDependencies();
  }

  public static PreferencePresenterImpl create(Context context, Object owner) {
    return new PreferencePresenterImpl(context, owner);
  }

  private void injectDependencies() {
    this.apiClient = AppApiClient.getInstance(appContext);
    this.eventBus = SharedEventBus.getInstance(appContext);
    this.eventHelper = EventHelper.create(appContext, owner);
    this.notifications = SharedUserSession.getInstance(appContext);
    this.lockStore = SharedLockManager.getInstance(appContext);
    this.context = appContext;
  }
}
