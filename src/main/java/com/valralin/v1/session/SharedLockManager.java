/*
 * Provides a lazily created single LockManager tied to the application context. Its init wires
 * analytics to the shared event bus and copies the context into the inherited field.
 */
package com.valralin.v1.session;

import android.content.Context;

import event.SharedEventBus;

public final class SharedLockManager extends LockManager {
    private static SharedLockManager instance;

    private Context context3;

    private SharedLockManager(Context context3) {
        this.context3 = context3;
    }

    public static SharedLockManager getInstance(final Context context3) {
        if (instance == null) {
            // The value returned by c(null) is passed back to c once construction and init finish.
            l.a.a.b.c_2 oldNotifier = l.a.a.b.c_2.c(null);

            // Storing only the application context keeps the singleton from holding on to an
            // activity passed in.
            instance = new SharedLockManager(context3.getApplicationContext());
            instance.init();

            l.a.a.b.c_2.c(oldNotifier);
        }

        return instance;
    }

    private void init() {
        analytics = SharedEventBus.getInstance(context3);

        this.context = context3;
    }
}
