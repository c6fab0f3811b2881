/*
 * Builds an OpenWebPresenter whose API client, event bus, event helper and context all come from
 * the given context. Instances are made only through create, and every dependency is set in the
 * constructor before the presenter is returned.
 */
package com.valralin.v1.ui.base.web;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;
import com.valralin.v1.session.SharedUserSession;

public final class OpenWebPresenterInjected extends OpenWebPresenter {

    private Context injectedContext;
    private Object extra;

    private OpenWebPresenterInjected(Context context, Object extra) {
        injectedContext = context;
        this.extra = extra;
        initDependencies();
    }

    public static OpenWebPresenterInjected create(Context context, Object extra) {
        return new OpenWebPresenterInjected(context, extra);
    }

    private void initDependencies() {
        this.apiClient = AppApiClient.getInstance(injectedContext);
        this.eventBus = SharedEventBus.getInstance(injectedContext);
        this.eventHelper = EventHelper.create(injectedContext, extra);
        SharedUserSession.getInstance(injectedContext);
        context = injectedContext;
    }

}
