package com.valralin.sol.util.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valralin.sol.Sol;

import app.common.LogHelper;

/**
 * Saves the install referrer from the broadcast to preferences.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {

    static {
        LogHelper.tagFor(InstallReferrerReceiver.class);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without the extra, any earlier stored value is left as it is.
        if (!intent.hasExtra("referrer")) {
            return;
        }

        // A later broadcast overwrites the stored value; open pages hear of it through the event.
        String referrer = intent.getStringExtra("referrer");
        ((Sol) context.getApplicationContext()).getAppApi().saveReferrer(referrer);
    }
}
