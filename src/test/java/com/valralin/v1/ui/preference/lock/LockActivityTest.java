package com.valralin.v1.ui.preference.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valralin.drawable.R;
import com.valralin.v1.session.LockManager;
import com.valralin.v1.session.SharedLockManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import event.SharedEventBus;

/**
 * The PIN lock: a new PIN is typed twice on the keypad and stored; the lock screen opens on that
 * PIN only; a stored PIN makes the screen-off broadcast lock the app once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockActivityTest {

    private LockManager lockManager;

    @Before
    public void clearPin() {
        // The screen builds the app's HTTP client, whose cookie jar takes the default handler then.
        if (java.net.CookieHandler.getDefault() == null) {
            java.net.CookieHandler.setDefault(new java.net.CookieManager());
        }
        lockManager = SharedLockManager.getInstance(RuntimeEnvironment.getApplication());
        lockManager.setPassword(null);
    }

    @Test
    public void pinTypedTwiceIsStoredAndAMismatchIsRefused() {
        LockActivity_ activity = start(new Intent());
        type(activity, "1234");
        // The first entry is kept and the boxes are cleared for the confirmation.
        assertEquals("", activity.lockPasswordViews3.getText().toString());
        assertNull(lockManager.getPassword());
        type(activity, "5678");
        // A confirmation that differs from the first entry stores nothing.
        Dialog refused = ShadowDialog.getLatestDialog();
        assertNotNull(refused);
        assertTrue(refused.isShowing());
        assertEquals(activity.getString(R.string.err_lock_password_not_match),
                ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        assertNull(lockManager.getPassword());
        assertFalse(activity.isFinishing());

        LockActivity_ second = start(new Intent());
        type(second, "1234");
        type(second, "1234");
        assertEquals("1234", lockManager.getPassword());
        assertTrue(second.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
    }

    @Test
    public void lockScreenRefusesAWrongPinAndOpensOnTheStoredOne() {
        lockManager.setPassword("2580");
        LockActivity_ activity = start(new Intent().putExtra("key_islock", true));

        type(activity, "1111");
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertFalse(activity.isFinishing());
        // Confirming the message clears the boxes for another try.
        refused.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(0);
        assertEquals("", activity.lockPasswordViews0.getText().toString());

        type(activity, "2580");
        assertTrue(activity.isFinishing());
        assertEquals(LockManager.LockState.RUNNING, lockManager.getState());
    }

    @Test
    public void screenOffLocksOnlyWithAStoredPinAndOnlyOnce() {
        List<Object> locks = new ArrayList<>();
        SharedEventBus.getInstance(RuntimeEnvironment.getApplication())
                .register(result -> locks.add(result.getResult()), "appevent_lock");
        lockManager.registerReceiver2();
        try {
            Intent screenOff = new Intent(Intent.ACTION_SCREEN_OFF);
            lockManager.screenReceiver.onReceive(RuntimeEnvironment.getApplication(), screenOff);
            assertEquals(0, locks.size());

            lockManager.setPassword("2580");
            // Another reason for closing the system dialogs keeps the app open.
            lockManager.screenReceiver.onReceive(RuntimeEnvironment.getApplication(),
                    new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "assist"));
            assertEquals(0, locks.size());

            lockManager.screenReceiver.onReceive(RuntimeEnvironment.getApplication(), screenOff);
            lockManager.screenReceiver.onReceive(RuntimeEnvironment.getApplication(),
                    new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
            assertEquals(1, locks.size());
            assertEquals(LockManager.LockState.LOCK, lockManager.getState());

            assertFalse(lockManager.checkPassword("0000"));
            assertEquals(LockManager.LockState.LOCK, lockManager.getState());
            assertTrue(lockManager.checkPassword("2580"));
            assertEquals(LockManager.LockState.RUNNING, lockManager.getState());
        } finally {
            lockManager.unregisterReceiver2();
            SharedEventBus.getInstance(RuntimeEnvironment.getApplication()).unsubscribe("appevent_lock");
        }
    }

    private static LockActivity_ start(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), LockActivity_.class);
        ActivityController<LockActivity_> controller = Robolectric.buildActivity(LockActivity_.class, intent);
        controller.get().setTheme(com.valralin.soljr.R.style.SOLTheme_NoActionBar);
        LockActivity_ activity = controller.setup().get();
        idle(0);
        return activity;
    }

    /** Taps each digit on the keypad, then lets the delayed submit run. */
    private static void type(LockActivity_ activity, String digits) {
        for (char digit : digits.toCharArray()) {
            key(activity.lockKeypad, String.valueOf(digit)).performClick();
            idle(0);
        }
        idle(200);
    }

    private static View key(RecyclerView keypad, String label) {
        for (int i = 0; i < keypad.getChildCount(); i++) {
            ViewGroup cell = (ViewGroup) keypad.getChildAt(i);
            if (cell.getChildCount() > 0 && cell.getChildAt(0) instanceof TextView
                    && label.equals(((TextView) cell.getChildAt(0)).getText().toString())) {
                return cell;
            }
        }
        throw new AssertionError("no key " + label + " among " + keypad.getChildCount() + " cells");
    }

    private static void idle(long millis) {
        if (millis > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
