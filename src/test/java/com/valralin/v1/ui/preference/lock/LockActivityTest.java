package com.valralin.v1.ui.preference.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.valralin.v1.ui.main.MainActivity_;
import com.valralin.v1.ui.main.MainActivityTest;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.SolServerRule;

/**
 * The PIN lock: a new PIN is typed twice on the keypad and stored; the lock screen opens on that
 * PIN only; with a stored PIN, leaving the main screen (screen off, home) shows the lock screen on
 * return, once.
 */
@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {

    @Rule public final SolServerRule app = new SolServerRule();

    private LockManager lockManager;

    @Before
    public void clearPin() {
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
        idle(100);
        assertEquals("", activity.lockPasswordViews0.getText().toString());

        type(activity, "2580");
        assertTrue(activity.isFinishing());
        assertEquals(LockManager.LockState.RUNNING, lockManager.getState());
    }

    @Test
    public void leavingTheMainScreenWithAStoredPinShowsTheLockScreenOnReturnOnce() {
        app.signIn("Nick");
        MainActivity_ main = MainActivityTest.launch().get();
        Intent screenOff = new Intent(Intent.ACTION_SCREEN_OFF);
        main.sendBroadcast(screenOff);
        assertEquals(0, lockScreensStarted(main));

        lockManager.setPassword("2580");
        // Another reason for closing the system dialogs keeps the app open.
        main.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "assist"));
        assertEquals(0, lockScreensStarted(main));

        main.sendBroadcast(screenOff);
        main.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        assertEquals(1, lockScreensStarted(main));
        assertEquals(LockManager.LockState.LOCK, lockManager.getState());

        assertFalse(lockManager.checkPassword("0000"));
        assertEquals(LockManager.LockState.LOCK, lockManager.getState());
        assertTrue(lockManager.checkPassword("2580"));
        assertEquals(LockManager.LockState.RUNNING, lockManager.getState());
    }

    /** Counts the lock screens the main screen started since the last call, each opened as the lock. */
    private static int lockScreensStarted(MainActivity_ main) {
        // Broadcasts reach their receivers only as the clock moves.
        idle(100);
        int count = 0;
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (LockActivity_.class.getName().equals(next.getComponent().getClassName())) {
                assertTrue(next.getBooleanExtra("key_islock", false));
                count++;
            }
        }
        return count;
    }

    private static LockActivity_ start(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), LockActivity_.class);
        LockActivity_ activity = Robolectric.buildActivity(LockActivity_.class, intent).setup().get();
        // The keypad lays out its keys in the first frames.
        idle(100);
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
