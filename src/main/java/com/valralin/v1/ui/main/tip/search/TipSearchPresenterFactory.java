/*
 * Builds a TipSearchPresenter and fills its inherited apiClient, eventBus, eventHelper and context
 * fields from the given Context. The private constructor makes create the only way in. The
 * argument is used only to build eventHelper.
 */
package com.valralin.v1.ui.main.tip.search;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

public final class TipSearchPresenterFactory extends TipSearchPresenter {

    private Context _context;

    private Object   _argument;

    private TipSearchPresenterFactory(Context context, Object argument) {
        this._context = context;
        this._argument = argument;
        injectFields();
    }

    public static TipSearchPresenterFactory create(Context context, Object argument) {
        return new TipSearchPresenterFactory(context, argument);
    }

    private void injectFields() {
        this.apiClient = AppApiClient.getInstance(_context);
        this.eventBus = SharedEventBus.getInstance(_context);
        this.eventHelper = EventHelper.create(_context, _argument);
        this.context = _context;
    }

}
