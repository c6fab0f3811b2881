/*
 * Tracks whether the app is locked behind a password stored in preferences. Once registerReceiver2
 * runs, a broadcast receiver switches state to LOCK on screen-off, or on system dialogs closing
 * for certain reasons, and posts an appevent_lock event. checkPassword moves the state back to
 * RUNNING when the input matches the stored password. The context and analytics fields are
 * assigned from outside this class, as SharedLockManager does, and must be set before any
 * preference access or receiver registration.
 */
package com.valralin.v1.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.common.LogHelper;
import app.common.PrefHelper;

import event.AppEventBus;

public class LockManager {
    private static final String TAG = LogHelper.tagFor(LockManager.class);

    public enum PasswordStep {
        SAVE,
        SAVE_CONFIRM,
        INPUT
    }

    public enum LockState {
        LOCK,
        RUNNING
    }

    /**
     * Starts as RUNNING, so the app is unlocked until a lock broadcast arrives.
     */
    public LockState state = LockState.RUNNING;

    public BroadcastReceiver screenReceiver;

    private void setState(LockState state) {
        this.state = state;
    }

    public LockState getState() {
        return state;
    }

    public String getPassword() {
        return PrefHelper.getString2(context, "pref_lock_password");
    }

    /**
     * Null or empty input returns false before any comparison. A match sets RUNNING, and a
     * mismatch leaves the state untouched.
     */
    public boolean checkPassword(String password) {
        if (password == null || password.length() == 0) return false;

        if (password.equals(getPassword())) {
            setState(LockState.RUNNING);
            return true;
        } else {
            return false;
        }
    }

    public void registerReceiver2() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_SCREEN_OFF);

        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // With no stored password the receiver does nothing, so locking stays off until
                // setPassword is called.
                if (getPassword() == null) return;

                // An already locked state is left alone, so repeated broadcasts do not post the
                // event again.
                if (getState().equals(LockState.LOCK)) return;

                // A dialog-close broadcast locks only when its reason extra is homekey, recentapps
                // or lock. A broadcast without a reason extra, and every screen-off broadcast,
                // falls through and locks.
                if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS) && intent.hasExtra("reason")) {
                    String reason = intent.getStringExtra("reason");

                    if (!reason.equals("homekey") && !reason.equals("recentapps") && !reason.equals("lock")) return;
                }

                setState(LockState.LOCK);

                analytics.postEvent("appevent_lock", Boolean.TRUE);
            }
        };

        context.getApplicationContext().registerReceiver(screenReceiver, filter);
    }

    public void setPassword(String password) {
        PrefHelper.putString2(context, "pref_lock_password", password);
    }

    /**
     * Resets state to RUNNING before unregistering. If unregistering throws, the exception is
     * swallowed and screenReceiver stays non-null, so a later call tries again.
     */
    public void unregisterReceiver2() {
        if (screenReceiver == null) return;

        try {
            state = LockState.RUNNING;

            context.getApplicationContext().unregisterReceiver(screenReceiver);
            screenReceiver = null;
        } catch (Exception e) {
            // ignore
        }
    }

    protected Context context;
    protected AppEventBus analytics;
}
