/*
 * Concrete LockPresenter obtained through create. The constructor fills the inherited api client,
 * event bus, event helper and context, plus the passwordStore lock manager, from instances tied to
 * the given context, so the presenter works as soon as create returns.
 */
package com.valralin.v1.ui.preference.lock;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;
import com.valralin.v1.session.SharedLockManager;

public final class LockPresenterImpl extends LockPresenter {
  private Context appContext;

  private Object owner;

  private LockPresenterImpl(Context context, Object owner) {
    this.appContext = context;
    this.owner = owner;
    injectDependencies();
  }

  public static LockPresenterImpl create(Context context, Object owner) {
    return new LockPresenterImpl(context, owner);
  }

  private void injectDependencies() {
    this.apiClient = AppApiClient.getInstance(appContext);
    this.eventBus = SharedEventBus.getInstance(appContext);
    this.eventHelper = EventHelper.create(appContext, owner);
    this.passwordStore = SharedLockManager.getInstance(appContext);
    this.context = appContext;
  }
}
