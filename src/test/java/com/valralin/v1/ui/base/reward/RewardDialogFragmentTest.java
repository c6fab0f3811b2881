/*
 * Builds each reward dialog from an arguments Bundle holding a coin amount and an optional
 * description, shows it through the activity's fragment manager, and reads its text views from the
 * shown dialog. The single test checks the formatted coin line and the description, then clicks
 * confirm and waits so the dismissal takes effect. It then shows a second dialog with no
 * description, checks that the description view is GONE, and checks that this dialog stays up.
 */
package com.valralin.v1.ui.base.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valralin.drawable.R;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.SolServerRule;

/**
 * The v1 reward dialog shows the coins and description it is given, hides a missing description,
 * and its confirm button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardDialogFragmentTest {
    @Rule public final SolServerRule app = new SolServerRule();

    @Test
    public void showsTheGivenRewardAndClosesOnConfirm() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set before any dialog is shown, so both dialogs are built under it.
        activity.setTheme(com.valralin.soljr.R.style.SOLTheme_NoActionBar);

        RewardDialogFragment dialog = show(activity, "30", "For your first report");
        // The expected line is formatted from the same string resource with "30", so the test does
        // not depend on the resource's wording.
        assertEquals(activity.getString(R.string.reward_get_coin, "30"), text(dialog, R.id.reward_coin));
        assertEquals("For your first report", text(dialog, R.id.reward_coin_description));

        dialog.getDialog().findViewById(R.id.reward_confirm).performClick();
        // The dismissal runs on the main looper, so the looper is advanced 100 ms before isAdded
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(dialog.isAdded());

        // A null description leaves the description key out of the Bundle entirely; it is not
        // stored as an empty string.
        RewardDialogFragment plain = show(activity, "5", null);
        assertEquals(activity.getString(R.string.reward_get_coin, "5"), text(plain, R.id.reward_coin));
        assertEquals(View.GONE, plain.getDialog().findViewById(R.id.reward_coin_description).getVisibility());
        // A hidden description must not close the dialog, so it has to still be showing.
        assertTrue(plain.getDialog().isShowing());
    }

    private static RewardDialogFragment show(FragmentActivity activity, String coin, String description) {
        Bundle arguments = new Bundle();
        arguments.putString("key_reward_coin", coin);
        // Only a non-null description is stored, so the "no description" case has no key at all.
        if (description != null) {
            arguments.putString("key_reward_coin_description", description);
        }
        RewardDialogFragment dialog = new RewardDialogFragment();
        dialog.setArguments(arguments);
        dialog.show(activity.getSupportFragmentManager(), "reward");
        // Running the pending transaction right away means the dialog exists when getDialog() is
        // called below; idle() then runs any work the show posted.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static String text(RewardDialogFragment dialog, int id) {
        return ((TextView) dialog.getDialog().findViewById(id)).getText().toString();
    }
}
