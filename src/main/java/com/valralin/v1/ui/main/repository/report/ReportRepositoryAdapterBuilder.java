/*
 * Factory for the adapter. create builds an instance and copies the given context into the
 * adapter's context field, which binding and inflation read.
 */
package com.valralin.v1.ui.main.repository.report;

import android.content.Context;

public final class ReportRepositoryAdapterBuilder
    extends ReportRepositoryAdapter
{

    private Context context;

    private Object data;

    private ReportRepositoryAdapterBuilder(Context context, Object data) {
        super();
        this.context = context;
        this.data = data;
        // @formatter:off
        initContext();
        // @formatter:on
    }

    public static ReportRepositoryAdapterBuilder create(Context context, Object data) {
        return new ReportRepositoryAdapterBuilder(context, data);
    }

    private void initContext() {
        // This class's private context field hides the parent's, so super. is needed to set the
        // one the adapter uses.
        super.context = context;
    }

}
