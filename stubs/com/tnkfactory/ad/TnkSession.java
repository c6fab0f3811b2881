// Stand-in for TNK's offerwall session (no registry serves the SDK). Offerwalls are not rebuilt: the user
// name is kept and the ad list shows nothing.
package com.tnkfactory.ad;

import android.app.Activity;
import android.content.Context;

public final class TnkSession {
    private static String userName;

    private TnkSession() {
    }

    public static synchronized void setUserName(Context context, String name) {
        userName = name;
    }

    public static synchronized String getUserName() {
        return userName;
    }

    public static void showAdList(Activity activity, String title) {
    }
}
