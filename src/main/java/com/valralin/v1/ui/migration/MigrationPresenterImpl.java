/*
 * Builds a MigrationPresenter whose collaborators come from app-wide instances for the given
 * context. The constructor is private, so create is the only way to get one.
 */
package com.valralin.v1.ui.migration;

import android.content.Context;

import com.valralin.v1.session.SharedUserSession;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

public final class MigrationPresenterImpl extends MigrationPresenter {

    private Context creationContext;
    private Object creationData;

    private MigrationPresenterImpl(Context context, Object data) {
        creationContext = context;
        creationData = data;
        injectDependencies();
    }

    public static MigrationPresenterImpl create(Context context, Object data) {
        return new MigrationPresenterImpl(context, data);
    }

    private void injectDependencies() {
        // Injection runs inside the constructor, so the presenter is ready as soon as create
        // returns; MigrationActivity_ passes itself as the context.
        apiClient = AppApiClient.getInstance(creationContext);
        eventBus = SharedEventBus.getInstance(creationContext);
        eventHelper = EventHelper.create(creationContext, creationData);
        userStore = SharedUserSession.getInstance(creationContext);
        context = creationContext;
    }
}
