/*
 * Concrete category presenter that fills the base class's API client, event bus, event helper and
 * context from the given context. It does this in the constructor, so the presenter is ready as
 * soon as create returns.
 */
package com.valralin.v1.ui.main.report.category;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;
import com.valralin.v1.session.SharedUserSession;

public final class ReportCategoryPresenterImpl extends ReportCategoryPresenter {
  private Object argument;
  private Context rootContext;

  /**
   * The shared instances come from getInstance on the root context. The fragment passed as
   * argument goes to EventHelper.create, and the user session instance is fetched but not kept.
   */
  private void initDependencies() {
    apiClient = AppApiClient.getInstance(rootContext);
    eventBus = SharedEventBus.getInstance(rootContext);
    eventHelper = EventHelper.create(rootContext, argument);
    SharedUserSession.getInstance(rootContext);
    context = rootContext;
  }

  private ReportCategoryPresenterImpl(Context context, Object argument) {
    rootContext = context;
    this.argument = argument;
    initDependencies();
  }

  public static ReportCategoryPresenterImpl create(Context context, Object argument) {
    return new ReportCategoryPresenterImpl(context, argument);
  }
}
