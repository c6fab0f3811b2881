/*
 * Concrete detail presenter that fills the base class's API client, event bus, event helper and
 * context from one context when it is constructed.
 */
package com.valralin.v1.ui.main.report.detail;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

public final class ReportDetailPresenterImpl extends ReportDetailPresenter {
  private Object argument;
  private Context rootContext;

  /**
   * The activity passes null as the argument, so EventHelper.create receives null here. The
   * context is assigned last.
   */
  private void initDependencies() {
    apiClient = AppApiClient.getInstance(rootContext);
    eventBus = SharedEventBus.getInstance(rootContext);
    eventHelper = EventHelper.create(rootContext, argument);
    context = rootContext;
  }

  private ReportDetailPresenterImpl(Context context, Object argument) {
    rootContext = context;
    this.argument = argument;
    initDependencies();
  }

  public static ReportDetailPresenterImpl create(Context context, Object argument) {
    return new ReportDetailPresenterImpl(context, argument);
  }
}
