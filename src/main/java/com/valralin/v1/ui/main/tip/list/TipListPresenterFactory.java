/*
 * Builds a TipListPresenter and fills its inherited apiClient, eventBus, eventHelper and context
 * fields from the given Context during construction. The private constructor makes create the only
 * way in. The argument is used only to build eventHelper.
 */
package com.valralin.v1.ui.main.tip.list;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

public final class TipListPresenterFactory extends TipListPresenter {

    private Context _context;

    private Object   _argument;

    private TipListPresenterFactory(Context context, Object argument) {
        this._context = context;
        this._argument = argument;
        injectFields();
    }

    public static TipListPresenterFactory create(Context context, Object argument) {
        return new TipListPresenterFactory(context, argument);
    }

    private void injectFields() {
        this.apiClient = AppApiClient.getInstance(_context);
        this.eventBus = SharedEventBus.getInstance(_context);
        this.eventHelper = EventHelper.create(_context, _argument);
        this.context = _context;
    }

}
