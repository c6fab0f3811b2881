/*
 * Presenter built only through newInstance, whose constructor fills the inherited apiClient,
 * eventBus, eventHelper and context from the given Context before any presenter method can run.
 * rootFragment is handed to EventHelper; ProfileActivity_ passes null.
 */
package com.valralin.v1.ui.preference.profile;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

public final class ProfilePresenterInjected extends ProfilePresenter
{
    private Context injectedContext;
    private Object rootFragment;

    private ProfilePresenterInjected(Context context, Object rootFragment)
    {
        injectedContext = context;
        this.rootFragment = rootFragment;
        initDependencies();
    }

    public static ProfilePresenterInjected newInstance(Context context, Object rootFragment)
    {
        return new ProfilePresenterInjected(context, rootFragment);
    }

    private void initDependencies()
    {
        apiClient = AppApiClient.getInstance(injectedContext);
        eventBus = SharedEventBus.getInstance(injectedContext);
        eventHelper = EventHelper.create(injectedContext, rootFragment);
        context = injectedContext;
    }
}
