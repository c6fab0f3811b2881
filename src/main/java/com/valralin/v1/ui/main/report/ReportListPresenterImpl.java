/*
 * Concrete report presenter. Its private constructor fills the inherited service fields from the
 * given context: the API client and event bus from that context, an event helper from context and
 * extra, and the context itself. The fragment passes itself as extra.
 */
package com.valralin.v1.ui.main.report;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

import com.valralin.v1.session.SharedUserSession;

public final class ReportListPresenterImpl extends ReportListPresenter {

    private Context hostContext;
    private Object extra;

    private ReportListPresenterImpl(Context context, Object extra) {
        this.hostContext = context;
        this.extra = extra;
        initServices();
    }

    public static ReportListPresenterImpl create(Context context, Object extra) {
        return new ReportListPresenterImpl(context, extra);
    }

    private void initServices() {
        apiClient = AppApiClient.getInstance(hostContext);
        eventBus = SharedEventBus.getInstance(hostContext);
        eventHelper = EventHelper.create(hostContext, extra);
        // Called for its effect on the shared session only; the returned instance is not stored.
        SharedUserSession.getInstance(hostContext);
        this.context = hostContext;
    }

}
