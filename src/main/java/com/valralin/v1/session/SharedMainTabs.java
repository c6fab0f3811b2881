/*
 * Unlike the other Shared classes, getInstance builds a new MainTabs on every call. init attaches
 * the shared user session and stores the given context exactly as passed, without converting it to
 * the application context.
 */
package com.valralin.v1.session;

import android.content.Context;

public final class SharedMainTabs extends MainTabs {
    private Context context2;
    private Object extra;

    private SharedMainTabs(Context context2, Object extra) {
        this.context2 = context2;
        this.extra = extra;

        init();
    }

    public static SharedMainTabs getInstance(final Context context2, final Object extra) {
        return new SharedMainTabs(context2, extra);
    }

    private void init() {
        session = SharedUserSession.getInstance(context2);

        this.context = context2;
    }
}
