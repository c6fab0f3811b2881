/*
 * Builds a VersionPresenter whose dependencies come from the given context: the API client, shared
 * event bus, an event helper made with extra, and the context. The constructor fills them in, so
 * the presenter is ready when create returns.
 */
package com.valralin.v1.ui.preference.version;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

public final class VersionPresenterInjector extends VersionPresenter {
    private Context context41;
    private Object extra;

    private VersionPresenterInjector(Context context, Object extra) {
        this.context41 = context;
        this.extra = extra;
        initDependencies();

    }

    public static VersionPresenterInjector create(Context context, Object extra) {
        return new VersionPresenterInjector(context, extra);
    }


    private void initDependencies() {
        apiClient = AppApiClient.getInstance(context41);
        eventBus = SharedEventBus.getInstance(context41);
        eventHelper = EventHelper.create(context41, extra);
        context = context41;
    }

}
