/*
 * Gives a single lazily created UserSession that holds the application context. init copies that
 * context into the inherited field used for preference reads and writes, so it must run before any
 * other call.
 */
package com.valralin.v1.session;

import android.content.Context;

public final class SharedUserSession extends UserSession {
    private static SharedUserSession instance;

    private Context context4;

    private SharedUserSession(Context context4) {
        this.context4 = context4;
    }

    public static SharedUserSession getInstance(final Context context4) {
        if (instance == null) {
            // The value returned by c(null) is handed back to c after construction, matching
            // SharedLockManager.
            l.a.a.b.c_2 oldNotifier = l.a.a.b.c_2.c(null);

            instance = new SharedUserSession(context4.getApplicationContext());
            instance.init();

            l.a.a.b.c_2.c(oldNotifier);
        }

        return instance;
    }

    private void init() {
        this.context = context4;
    }
}
