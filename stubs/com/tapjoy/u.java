// Stand-in for the shipped name of Tapjoy (no registry serves the SDK). Offerwalls are not rebuilt: a
// (connect) succeeds at once, e sets the user id, d tells whether connected, b makes a placement (m_2).
package com.tapjoy;

import android.content.Context;

import java.util.Hashtable;

public final class u {
    private static boolean connected;
    private static String userId;

    private u() {
    }

    public static synchronized boolean a(Context context, String sdkKey, Hashtable<String, ?> flags, h_2 listener) {
        connected = true;
        if (listener != null) {
            listener.a();
        }
        return true;
    }

    public static synchronized void e(String id) {
        userId = id;
    }

    public static synchronized String getUserId() {
        return userId;
    }

    public static synchronized boolean d() {
        return connected;
    }

    public static m_2 b(String placementName, o listener) {
        return new m_2(listener);
    }
}
