/*
 * Builds an AddYourPresenter bound to a Context. The private constructor keeps the context and
 * extra and fills the inherited apiClient, eventBus, eventHelper and context fields, so
 * validation, requests and subscriptions work as soon as create returns.
 */
package com.valralin.v1.ui.your.add;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

public final class AddYourPresenterImpl extends AddYourPresenter {
    private Context appContext;

    private Object extra;

    private AddYourPresenterImpl(Context context, Object extra) {
        this.appContext = context;
        this.extra = extra;
        initFields();
    }

    public static AddYourPresenterImpl create(Context context, Object extra) {
        return new AddYourPresenterImpl(context, extra);
    }

    private void initFields() {
        apiClient = AppApiClient.getInstance(appContext);
        eventBus = SharedEventBus.getInstance(appContext);
        eventHelper = EventHelper.create(appContext, extra);
        context = appContext;
    }
}
