/*
 * Builds a TipSearchAdapter and sets its inherited context field, which row inflation and padding
 * need, from the Context passed to create. The private constructor makes create the only way in.
 */
package com.valralin.v1.ui.main.tip.search;

import android.content.Context;

public final class TipSearchAdapterFactory extends TipSearchAdapter {

    private Context _context;

    private Object   _argument;

    private TipSearchAdapterFactory(Context context, Object argument) {
        this._context = context;
        this._argument = argument;
        initContext();
    }

    public static TipSearchAdapterFactory create(Context context, Object argument) {
        return new TipSearchAdapterFactory(context, argument);
    }

    private void initContext() {
        this.context = _context;
    }

}
