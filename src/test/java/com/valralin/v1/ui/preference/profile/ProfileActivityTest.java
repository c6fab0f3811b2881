package com.valralin.v1.ui.preference.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.SolServerRule.await;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valralin.drawable.R;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.SolServerRule;

/**
 * The profile screen loads the signed-in user from the server, takes a new nickname and an avatar
 * picked in the avatar dialog, and saves both to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Rule public final SolServerRule app = new SolServerRule();

    @Test
    public void newNicknameAndPickedAvatarAreSavedToTheServer() {
        String userId = app.signIn("Mina").get("id").getAsString();
        ProfileActivity_ activity = Robolectric.buildActivity(ProfileActivity_.class).setup().get();
        await(() -> "Mina".equals(activity.profileName.getText().toString()));
        // A new sign-up has no birth year or relation status yet: the user gives them.
        activity.profileBirth.setText("1990");
        activity.findViewById(R.id.relationstatus_single).performClick();

        activity.findViewById(R.id.profile_avatar_icon).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(dialog);
        RecyclerView grid = dialog.getDialog().findViewById(R.id.avatar_recyclerview);
        // The dialog asks the server how many avatars there are and shows one cell for each.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 8 && grid.getChildCount() > 3);
        grid.getChildAt(3).performClick();
        idle();
        dialog.getDialog().findViewById(R.id.avatar_change_btn).performClick();
        idle();
        assertEquals(3, activity.avatarIcon.getTag());

        activity.profileName.setText("Mina Kim");
        activity.findViewById(R.id.profile_save_btn).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog saved = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.modified_profile),
                ((TextView) saved.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Mina Kim", app.server.user(userId).get("nickname").getAsString());
        assertEquals(3, app.server.user(userId).get("avatar").getAsInt());
        assertEquals("SINGLE", app.server.user(userId).get("relationStatus").getAsString());

        saved.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    /** Runs what is due, with a frame, so the screen is laid out and ButterKnife takes the next click. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
