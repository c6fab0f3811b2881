/*
 * Builds a ReportSurveyPresenter whose base fields come from shared per-context instances: API
 * client, event bus, event helper and user session. The constructor injects everything, so create
 * returns a presenter ready to attach, and the extra object goes only to EventHelper.create.
 */
package com.valralin.v1.ui.report;

import android.content.Context;

import com.valralin.v1.session.SharedUserSession;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

public final class ReportSurveyPresenterInjector
    extends ReportSurveyPresenter {

    private Context rootContext;

    private Object extra;

    private ReportSurveyPresenterInjector(Context context, Object extra_) {
        rootContext = context;
        extra = extra_;
        injectFields();
    }

    public static ReportSurveyPresenterInjector create(Context context, Object extra_) {
        return new ReportSurveyPresenterInjector(context, extra_);
    }

    private void injectFields() {
        apiClient = AppApiClient.getInstance(rootContext);
        eventBus = SharedEventBus.getInstance(rootContext);
        eventHelper = EventHelper.create(rootContext, extra);
        userAccount = SharedUserSession.getInstance(rootContext);
        context = rootContext;
    }

}
