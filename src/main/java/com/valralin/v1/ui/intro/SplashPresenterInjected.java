/*
 * Builds a SplashPresenter whose API client, event bus, event helper, context and user session
 * come from the given context; autoLogin reads that session. Instances are made only through
 * create, and every field is set in the constructor before the presenter is returned.
 */
package com.valralin.v1.ui.intro;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;
import com.valralin.v1.session.SharedUserSession;

public final class SplashPresenterInjected extends SplashPresenter {

    private Context injectedContext;
    private Object extra;

    private SplashPresenterInjected(Context context, Object extra) {
        injectedContext = context;
        this.extra = extra;
        initDependencies();
    }

    public static SplashPresenterInjected create(Context context, Object extra) {
        return new SplashPresenterInjected(context, extra);
    }

    private void initDependencies() {
        this.apiClient = AppApiClient.getInstance(injectedContext);
        this.eventBus = SharedEventBus.getInstance(injectedContext);
        this.eventHelper = EventHelper.create(injectedContext, extra);
        this.session = SharedUserSession.getInstance(injectedContext);
        context = injectedContext;
    }

}
