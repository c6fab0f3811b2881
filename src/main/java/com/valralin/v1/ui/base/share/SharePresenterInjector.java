/*
 * Builds a SharePresenter whose inherited apiClient, eventBus, eventHelper and context fields are
 * set from the given context at construction. apiClient is what reportShareType uses to send the
 * share log. SharedUserSession.getInstance is called here, but its result is not kept.
 */
package com.valralin.v1.ui.base.share;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

import com.valralin.v1.session.SharedUserSession;

public final class SharePresenterInjector extends SharePresenter {
  private Object data;

  private Context rootContext;

  private SharePresenterInjector(Context rootContext, Object data) {
    this.rootContext = rootContext;
    this.data = data;
    initDependencies();
  }

  public static SharePresenterInjector create(Context rootContext, Object data) {
    return new SharePresenterInjector(rootContext, data);
  }

  private void initDependencies() {

    this.apiClient = AppApiClient.getInstance(rootContext);
    this.eventBus = SharedEventBus.getInstance(rootContext);
    this.eventHelper = EventHelper.create(rootContext, data);

    SharedUserSession.getInstance(rootContext);
    this.context = rootContext;

  }

}
