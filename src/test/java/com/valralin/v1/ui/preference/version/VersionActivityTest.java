package com.valralin.v1.ui.preference.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.valralin.drawable.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.SolServerRule;

/**
 * The version screen shows the version; its service and privacy links open the About dialog with
 * the matching text from the assets, and the dialog's confirm button closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionActivityTest {

    @Rule public final SolServerRule app = new SolServerRule();

    @Test
    public void versionIsShownAndItsLinksOpenTheServiceAndPrivacyTexts() throws IOException {
        VersionActivity_ activity = Robolectric.buildActivity(VersionActivity_.class).setup().get();
        idle();
        assertEquals("2.0.40", activity.version.getText().toString());

        assertAboutDialog(activity, R.id.version_service, R.string.about_service_dialog_title, "about_service.txt");
        assertAboutDialog(activity, R.id.version_privacy, R.string.about_privacy_dialog_title, "about_private.txt");
    }

    private static void assertAboutDialog(VersionActivity_ activity, int link, int title, String asset) throws IOException {
        activity.findViewById(link).performClick();
        idle();
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("about_dialog")).getDialog();
        assertEquals(activity.getString(title), ((TextView) dialog.findViewById(R.id.about_title)).getText().toString());
        try (BufferedReader text = new BufferedReader(new InputStreamReader(activity.getAssets().open(asset)))) {
            assertTrue(((TextView) dialog.findViewById(R.id.about_text)).getText().toString().startsWith(text.readLine()));
        }
        dialog.findViewById(R.id.about_confirm).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    /** Runs what is due, with a frame, so the screen is laid out and ButterKnife takes the next click. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
