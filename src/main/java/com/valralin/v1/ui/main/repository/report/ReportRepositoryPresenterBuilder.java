/*
 * Factory for the presenter. create builds an instance and fills its inherited api client, event
 * bus, event helper and context from the given context and data. These are set in the constructor,
 * so they exist before the activity calls any load or delete method.
 */
package com.valralin.v1.ui.main.repository.report;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;

public final class ReportRepositoryPresenterBuilder
    extends ReportRepositoryPresenter
{

    private Context context;

    private Object data;

    private ReportRepositoryPresenterBuilder(Context context, Object data) {
        super();
        this.context = context;
        this.data = data;
        // @formatter:off
        initFields();
        // @formatter:on
    }

    public static ReportRepositoryPresenterBuilder create(Context context, Object data) {
        return new ReportRepositoryPresenterBuilder(context, data);
    }

    private void initFields() {
        apiClient = AppApiClient.getInstance(context);
        eventBus = SharedEventBus.getInstance(context);
        eventHelper = EventHelper.create(context, data);
        // As in the adapter builder, super. is needed to set the parent's context field, which
        // this class's own field hides.
        super.context = context;
    }

}
