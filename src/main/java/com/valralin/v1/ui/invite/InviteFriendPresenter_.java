/*
 * Builds an InviteFriendPresenter and fills its base fields from the context: API client, shared
 * event bus, an event helper made with the extra, and the context itself. These are set inside the
 * constructor that newInstance calls.
 */
package com.valralin.v1.ui.invite;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

public final class InviteFriendPresenter_ extends InviteFriendPresenter {
    private Context context_;
    private Object extra;

    private InviteFriendPresenter_(Context context, Object extra) {
        this.context_ = context;
        this.extra = extra;
        injectFields();
    }

    public static InviteFriendPresenter_ newInstance(
        Context context, Object extra) {
        return new InviteFriendPresenter_(context, extra);
    }

    private void injectFields() {
        this.apiClient = AppApiClient.getInstance(context_);
        this.eventBus = SharedEventBus.getInstance(context_);
        this.eventHelper = EventHelper.create(context_,extra);
        this.context = context_;
    }
}
