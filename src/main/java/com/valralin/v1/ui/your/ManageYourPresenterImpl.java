/*
 * Builds a ManageYourPresenter bound to a Context. The private constructor stores the context and
 * extra, then fills the inherited apiClient, eventBus, eventHelper and context fields. create is
 * the only way to build one, and the presenter can make calls as soon as it returns.
 */
package com.valralin.v1.ui.your;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

public final class ManageYourPresenterImpl extends ManageYourPresenter {
    private Context appContext;

    private Object extra;

    private ManageYourPresenterImpl(Context context, Object extra) {
        this.appContext = context;
        this.extra = extra;
        initDependencies();
    }

    public static ManageYourPresenterImpl create(Context context, Object extra) {
        return new ManageYourPresenterImpl(context, extra);
    }

    private void initDependencies() {
        apiClient = AppApiClient.getInstance(appContext);
        eventBus = SharedEventBus.getInstance(appContext);
        eventHelper = EventHelper.create(appContext, extra);
        context = appContext;
    }
}
