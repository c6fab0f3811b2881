/*
 * Opens a base web page, asks it to open the PREFERENCE native view as its bridge would, and
 * builds PreferenceActivity_ from the intent that call starts. It then clicks every row of the
 * three section lists in order. For each row it records the row's subject together with the screen
 * that row started, formatted by target, and compares the result with the expected list. The last
 * row, sign-out, starts nothing and finishes the settings screen.
 */
package com.valralin.v1.ui.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valralin.drawable.R;
import com.valralin.sol.ui.baseweb.BaseWebActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SolServerRule;

/**
 * The settings screen, opened as a page opens the native view PREFERENCE, lists its rows in three
 * sections; each row opens its screen, and logout leaves the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceActivityTest {

    @Rule public final SolServerRule app = new SolServerRule();

    @Test
    public void rowsAreListedAndEachOpensItsScreen() {
        // The user id is only needed for the web page paths in the expected list.
        String userId = app.signIn("Nick").get("id").getAsString();
        Intent page = new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class)
                .putExtra("url", app.server.baseUrl() + "/api/me/page");
        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, page).setup().get();
        // What the bridge's openNativeView does for a page.
        web.startSecondaryActivity(new Intent().putExtra("viewName", "PREFERENCE"));
        Intent opened = shadowOf(web).getNextStartedActivity();
        PreferenceActivity_ activity = Robolectric.buildActivity(PreferenceActivity_.class, opened).setup().get();

        List<String> rows = new ArrayList<>();
        for (ListView section : new ListView[]{activity.section0, activity.section1, activity.section2}) {
            for (int i = 0; i < section.getCount(); i++) {
                // Each row view is built straight from the adapter, and the row's subject text is
                // read from that same view.
                View row = section.getAdapter().getView(i, null, section);
                // The row's position is passed as both its position and its id.
                section.performItemClick(row, i, i);
                // Idling lets the click handler run, so any screen it starts is recorded before it
                // is read.
                shadowOf(Looper.getMainLooper()).idle();
                // getNextStartedActivity removes what it returns, so each row sees only what its
                // own click started, and null means nothing was started.
                rows.add(((TextView) row.findViewById(R.id.row_preference_subject)).getText() + " -> "
                        + target(shadowOf(activity).getNextStartedActivity()));
            }
        }
        assertEquals(Arrays.asList("Profile -> ProfileActivity_", "Lock -> LockActivity_",
                "Notices -> OpenWebActivity_ /api/" + userId + "/notice/",
                "FAQ -> OpenWebActivity_ /api/" + userId + "/faq/",
                "Report a bug -> " + Intent.ACTION_CHOOSER + " mailto:support@example.com",
                "Version -> VersionActivity_", "Delete account -> SignOutActivity_", "Sign out -> none"), rows);
        // Sign-out, the last row, finishes the settings activity without starting another screen.
        assertTrue(activity.isFinishing());
    }

    /**
     * Formats an intent as "none" when it is null, as the action and wrapped data for a chooser,
     * and otherwise as the simple class name followed by the page.
     */
    private static String target(Intent intent) {
        if (intent == null) {
            return "none";
        } else if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            // For a chooser, the intent wrapped in EXTRA_INTENT supplies the data shown, such as a
            // mailto URI.
            return intent.getAction() + " " + intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getDataString();
        }
        String page = intent.getStringExtra("openWebView");
        // The regex strips everything up to the last dot, so ".ui.preference.lock.LockActivity_"
        // becomes "LockActivity_". Any openWebView extra is appended after a space, as in
        // "OpenWebActivity_ /api/<id>/faq/".
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + (page == null ? "" : " " + page);
    }
}
