/*
 * Builds an AnalyzePresenter whose inherited apiClient, eventBus, eventHelper and context fields
 * are filled from the given Context at construction. The presenter can therefore run tasks as soon
 * as create returns.
 */
package com.valralin.ui.report.analyze;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

public final class AnalyzePresenterInjector extends AnalyzePresenter {

    private Context context42;

    private Object extra;

    private AnalyzePresenterInjector(Context context, Object extra) {
        this.context42 = context;
        this.extra = extra;
        initDependencies();
    }

    public static AnalyzePresenterInjector create(Context context, Object extra) {
        return new AnalyzePresenterInjector(context, extra);
    }

    private void initDependencies() {
        this.apiClient = AppApiClient.getInstance(this.context42);
        this.eventBus = SharedEventBus.getInstance(this.context42);
        // The extra value goes only to EventHelper.create; AnalyzeActivity_ passes null here.
        this.eventHelper = EventHelper.create(this.context42, this.extra);
        this.context = this.context42;
    }

}
