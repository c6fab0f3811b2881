/*
 * Presenter subclass that fills the inherited dependencies from shared singletons for the given
 * context. The constructor wires everything, so an instance from create is ready before it is
 * handed to the activity.
 */
package com.valralin.v1.ui.main.tip.detail;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;
import com.valralin.v1.session.SharedUserSession;

public final class TipDetailPresenterInjector
    extends TipDetailPresenter
{

    private Context context27;
    private Object arg;

    private TipDetailPresenterInjector(Context context, Object arg) {
        this.context27 = context;
        this.arg = arg;

        initDependencies();
    }

    public static TipDetailPresenterInjector create(Context context, Object arg) {
        return new TipDetailPresenterInjector(context, arg);
    }

    private void initDependencies() {
        apiClient = AppApiClient.getInstance(context27);
        eventBus = SharedEventBus.getInstance(context27);
        eventHelper = EventHelper.create(context27, arg);
        userProfile = SharedUserSession.getInstance(context27);
        // The inherited context is set from the same value used for the lookups above.
        context = context27;
    }

}
