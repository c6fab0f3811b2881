/*
 * Builds a SignOutPresenter whose dependencies come from the given context: the API client, shared
 * event bus, an event helper made with extra, and the context. The constructor fills them in, so
 * the presenter is ready when create returns.
 */
package com.valralin.v1.ui.preference.signout;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

public final class SignOutPresenterInjector extends SignOutPresenter {
    private Context context40;
    private Object extra;

    private SignOutPresenterInjector(Context context, Object extra) {
        this.context40 = context;
        this.extra = extra;
        initDependencies();

    }

    public static SignOutPresenterInjector create(Context context, Object extra) {
        return new SignOutPresenterInjector(context, extra);
    }


    private void initDependencies() {
        apiClient = AppApiClient.getInstance(context40);
        eventBus = SharedEventBus.getInstance(context40);
        eventHelper = EventHelper.create(context40, extra);
        context = context40;
    }

}
