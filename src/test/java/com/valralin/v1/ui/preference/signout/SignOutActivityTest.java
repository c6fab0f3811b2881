package com.valralin.v1.ui.preference.signout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.SolServerRule.await;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.valralin.drawable.R;
import com.valralin.sol.Sol;
import com.valralin.sol.ui.home.HomeActivity;
import com.valralin.sol.ui.splash.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import event.SharedEventBus;
import server.SolServerRule;

/**
 * Deleting the account: consent and a reason are required, the last confirmation sends the
 * request, the server forgets the user, and the completion message posts the logout event, which
 * takes the running Home back to the splash with the session cleared.
 */
@RunWith(RobolectricTestRunner.class)
public class SignOutActivityTest {

    @Rule public final SolServerRule app = new SolServerRule();

    @Test
    public void confirmedSignOutDeletesTheAccountThenLogsOutToTheSplash() {
        JsonObject user = app.signIn("Mina");
        String userId = user.get("id").getAsString();
        Sol sol = (Sol) RuntimeEnvironment.getApplication();
        sol.getAppApi().putValue("local_user", user.toString());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        List<Object> logouts = new ArrayList<>();
        SharedEventBus.getInstance(RuntimeEnvironment.getApplication())
                .register(result -> logouts.add(result.getResult()), "core_event_logout");
        SignOutActivity_ activity = Robolectric.buildActivity(SignOutActivity_.class).setup().get();

        // Without the consent tick nothing is sent.
        activity.reasonText.setText("too busy");
        activity.findViewById(R.id.signout_btn).performClick();
        idle();
        assertNotNull(app.server.user(userId));

        activity.findViewById(R.id.signout_allow_checkbox_layout).performClick();
        // ButterKnife drops a second click until the main looper has run.
        idle();
        assertTrue(activity.allowCheckbox.isChecked());
        activity.findViewById(R.id.signout_btn).performClick();
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.signout_last_confirm),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog complete = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.signout_complete),
                ((TextView) complete.findViewById(android.R.id.message)).getText().toString());
        assertNull(app.server.user(userId));

        complete.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals(1, logouts.size());
        // Home answers the logout by re-launching itself with key_logout, then opens the splash.
        Intent relaunch = shadowOf(home.get()).getNextStartedActivity();
        assertTrue(relaunch.getBooleanExtra("key_logout", false));
        home.newIntent(relaunch);
        assertNull(sol.getAppApi().getLocalUser());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        SharedEventBus.getInstance(RuntimeEnvironment.getApplication()).unsubscribe("core_event_logout");
    }

    /** Runs what is due, with a frame, so the screen is laid out and ButterKnife takes the next click. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
