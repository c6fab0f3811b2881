/*
 * Drives AnalyzeActivity_ with a LOVE analysis for partner 7 against the test server. In the first
 * test the server makes a new report: the screen shows the tip, then starts OpenWebActivity_ on
 * the new report's repository path and finishes. In the second test a matching report is stored
 * beforehand, and the screen shows a message whose neutral button opens that report, with no
 * report added.
 */
package com.valralin.ui.report.analyze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.SolServerRule.await;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.valralin.drawable.R;
import com.valralin.v1.share.ApiPaths;
import com.valralin.v1.ui.base.web.OpenWebActivity_;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.SolServerRule;

/**
 * The analysis screen starts the report on the server, shows the server's tip while it runs, asks
 * for its status until it has ended and then opens the report page; one made before is opened
 * after a message.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyzeActivityTest {

    @Rule
    public final SolServerRule app = new SolServerRule();

    @Test
    public void pollsUntilTheAnalysisEndsThenOpensTheReport() throws Exception {
        String userId = app.signIn("Mina").get("id").getAsString();
        AnalyzeActivity_ activity = analyzeLoveOfYour7();

        // The tip appears before the report opens, so the test waits for the tip first.
        await(() -> showsTip(activity, "Reading the survey's answers"));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenWebActivity_.class.getName(), report.getComponent().getClassName());
        // The report the server created is the first in the user's list, and its id builds the
        // expected path.
        String reportId = app.server.data(userId).reports.get(0).get("id").getAsString();
        assertEquals(ApiPaths.getReportRepositoryPath(activity, reportId), report.getStringExtra("openWebView"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAnalysisMadeBeforeOpensItsReportAfterTheMessage() throws Exception {
        String userId = app.signIn("Mina").get("id").getAsString();
        // The stored report has the same type, partner and params as the request, which the second
        // test relies on to match it as made before.
        JsonObject made = new JsonObject();
        made.addProperty("id", "55");
        made.addProperty("type", "LOVE");
        made.addProperty("yourId", "7");
        made.addProperty("params", "answers");
        app.server.data(userId).reports.add(made);
        AnalyzeActivity_ activity = analyzeLoveOfYour7();

        await(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ApiPaths.getReportRepositoryPath(activity, "55"),
                shadowOf(activity).getNextStartedActivity().getStringExtra("openWebView"));
        // The list still holds a single report, so no new analysis was stored.
        assertEquals(1, app.server.data(userId).reports.size());
    }

    private static AnalyzeActivity_ analyzeLoveOfYour7() {
        // key_type, key_your_id and key_params carry the request, and these three values match the
        // report stored in the second test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnalyzeActivity_.class);
        intent.putExtra("key_type", "LOVE");
        intent.putExtra("key_your_id", "7");
        intent.putExtra("key_params", "answers");
        return Robolectric.buildActivity(AnalyzeActivity_.class, intent).setup().get();
    }

    /** Whether the loading view's switcher holds the text (Robolectric's TextSwitcher fills one child). */
    private static boolean showsTip(AnalyzeActivity_ activity, String text) {
        TextSwitcher tip = activity.findViewById(R.id.loading_tip);
        // Until the loading view is in place, findViewById gives null and the check returns false
        // instead of failing.
        for (int i = 0; tip != null && i < tip.getChildCount(); i++) {
            if (text.equals(((TextView) tip.getChildAt(i)).getText().toString())) {
                return true;
            }
        }
        return false;
    }
}
