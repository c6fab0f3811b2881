/*
 * Builds a MainPresenter whose dependencies come from app-wide shared instances obtained with the
 * given context and object. They are wired in the constructor, so they exist before
 * MainPresenter.onCreate uses apiClient, userSession and appHelper.
 */
package com.valralin.v1.ui.main;

import android.content.Context;

import app.api.AppApiClient;
import com.valralin.v1.session.SharedLockManager;
import com.valralin.v1.session.SharedMainTabs;
import com.valralin.v1.session.SharedUserSession;
import com.valralin.v1.ui.main.tutorial.ContextTutorialHelper;

import event.EventHelper;
import event.SharedEventBus;

public final class MainPresenterImpl extends MainPresenter {
    private Context appContext;
    private Object data;
    private MainPresenterImpl(Context context, Object obj) {
        this.appContext = context;
        this.data = obj;
        initDependencies();
    }

    /**
     * The only way to get an instance, since the constructor is private.
     */
    public static MainPresenterImpl create(Context context, Object obj) {
        return new MainPresenterImpl(context, obj);
    }
    private void initDependencies() {
        this.apiClient = AppApiClient.getInstance(this.appContext);
        this.eventBus = SharedEventBus.getInstance(this.appContext);
        this.eventHelper = EventHelper.create(this.appContext, this.data);
        this.userSession = SharedUserSession.getInstance(this.appContext);
        this.appHelper = SharedLockManager.getInstance(this.appContext);
        this.tabManager = SharedMainTabs.getInstance(this.appContext, this.data);
        ContextTutorialHelper.create(this.appContext, this.data);
        // The inherited context is the same context that was passed to create.
        this.context = this.appContext;
    }
}
