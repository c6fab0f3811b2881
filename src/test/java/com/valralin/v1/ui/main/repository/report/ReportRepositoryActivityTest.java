/*
 * Seeds thirteen reports on the test server, then drives the saved-reports screen through its
 * list, edit mode, delete confirm and row click, checking the adapter and the server's stored list
 * after each step. The list loads ten at a time, so the thirteen reports give one full page and a
 * second page of three. Deletion is checked on the server first and then in the adapter, since the
 * list reloads only after the server has dropped the rows.
 */
package com.valralin.v1.ui.main.repository.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.SolServerRule.await;
import static server.SolServerRule.row;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valralin.drawable.R;
import com.valralin.v1.share.ApiPaths;
import com.valralin.v1.ui.base.web.OpenWebActivity_;

import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.SolServerRule;

/**
 * The saved reports list from the server, load their next page on scroll, delete the selected
 * ones after the confirm and open one.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportRepositoryActivityTest {

    @Rule
    public final SolServerRule app = new SolServerRule();
    /**
     * Set before each test from the sign-in response, and used to key the per-user data on the
     * test server.
     */
    private String userId;

    @Before
    public void signIn() {
        userId = app.signIn("Mina").get("id").getAsString();
        // Newest first, as the server keeps them.
        for (int i = 0; i < 13; i++) {
            JsonObject report = new JsonObject();
            report.addProperty("id", String.valueOf(100 + i));
            report.addProperty("type", "LOVE");
            report.addProperty("description", "report " + i);
            // Each later report is one second older: report 0 has 1,600,000,000,000 ms and report
            // 12 has 1,599,999,988,000 ms, so ids 100 to 112 run from newest to oldest.
            report.addProperty("createTimeMillis", 1_600_000_000_000L - i * 1000L);
            app.server.data(userId).reports.add(report);
        }
    }

    @Test
    public void listsPagesDeletesSelectedAfterConfirmAndOpensOne() throws Exception {
        ReportRepositoryActivity_ activity = Robolectric.buildActivity(ReportRepositoryActivity_.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.repository_recyclerview);
        ReportRepositoryAdapter adapter = (ReportRepositoryAdapter) list.getAdapter();
        // The first page holds ten of the thirteen reports.
        await(() -> adapter.getItemCount() == 10);

        // Measure and layout give the list a size; without one, scrollBy moves nothing and the
        // next page is never asked for.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.scrollBy(0, 100_000);
        await(() -> adapter.getItemCount() == 13);
        // Position 12 is the oldest seeded report, id 100 + 12.
        assertEquals("112", adapter.getItem(12).getId());

        activity.findViewById(R.id.toolbar_edit).performClick();
        // A short idle lets the switch to edit mode settle before rows are clicked as selections.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Rows 1 and 2 are ids 101 and 102, the two expected to be gone afterwards.
        row(list, 1).performClick();
        row(list, 2).performClick();
        activity.findViewById(R.id.repository_recyclerview_snackbar).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Thirteen less the two selected leaves eleven on the server.
        await(() -> app.server.data(userId).reports.size() == 11);
        List<String> left = new ArrayList<>();
        app.server.data(userId).reports.forEach(r -> left.add(r.get("id").getAsString()));
        assertTrue(!left.contains("101") && !left.contains("102") && left.contains("100"));
        // After the delete the list shows a first page of ten again, with 103 moving up to
        // position 1 behind 100.
        await(() -> adapter.getItemCount() == 10 && "103".equals(adapter.getItem(1).getId()));
        assertTrue(!adapter.isSelectMode());

        // Row 0 is id 100, so the opened page must be that report's repository path.
        row(list, 0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenWebActivity_.class.getName(), opened.getComponent().getClassName());
        OpenWebActivity_ report = Robolectric.buildActivity(OpenWebActivity_.class, opened).setup().get();
        assertEquals(app.server.baseUrl() + ApiPaths.getReportRepositoryPath(activity, "100"),
                shadowOf((WebView) report.findViewById(R.id.webview_base)).getLastLoadedUrl());
    }
}
