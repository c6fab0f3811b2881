/*
 * Concrete community presenter. Its private constructor fills the inherited service fields from a
 * context: the API client and event bus instances for that context, an event helper built from
 * context and extra, and the context itself. Instances come only from create.
 */
package com.valralin.v1.ui.main.community.detail;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

public final class CommunityDetailPresenterImpl extends CommunityDetailPresenter {

    private Context hostContext;
    /**
     * extra is used only by EventHelper.create; the activity passes null.
     */
    private Object extra;

    private CommunityDetailPresenterImpl(Context context, Object extra) {
        this.hostContext = context;
        this.extra = extra;
        initServices();
    }

    public static CommunityDetailPresenterImpl create(Context context, Object extra) {
        return new CommunityDetailPresenterImpl(context, extra);
    }

    private void initServices() {
        apiClient = AppApiClient.getInstance(hostContext);
        eventBus = SharedEventBus.getInstance(hostContext);
        eventHelper = EventHelper.create(hostContext, extra);
        this.context = hostContext;
    }

}
