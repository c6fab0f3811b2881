/*
 * Keeps the install referrer string from a broadcast by writing it to the "local_referrer"
 * preference. A broadcast without a "referrer" extra changes nothing.
 */
package com.valralin.v1.service.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.common.LogHelper;
import app.common.PrefHelper;

public class InstallReferrerReceiver extends BroadcastReceiver {

    static {
        LogHelper.tagFor(InstallReferrerReceiver.class);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!intent.hasExtra("referrer"))
            return;

        PrefHelper.putString2(context, "local_referrer", intent.getStringExtra("referrer"));
    }

}
