/*
 * Drives the survey flow against the rule's local server, calling each bridge method directly as
 * page script would, without running any JavaScript. The signed-in user's id goes into the survey
 * path; the detail screen's bridge starts the survey screen, and the test builds that screen from
 * the started intent. Bridge calls finish asynchronously, so each step waits with
 * SolServerRule.await on the server's data or on the javascript: URL loaded back into the WebView
 * before checking it.
 */
package com.valralin.v1.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.SolServerRule.await;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.valralin.drawable.R;
import com.valralin.ui.report.analyze.AnalyzeActivity_;
import com.valralin.v1.ui.main.report.detail.ReportDetailActivity_;
import com.valralin.v1.ui.main.report.detail.ReportDetailWebBridge;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SolServerRule;

/**
 * The report detail's bridge opens the survey page; the page adds and changes a your on the
 * server, reads the survey for it, and submitting opens the analysis in place of the survey.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportSurveyActivityTest {

    /**
     * Its before() runs ahead of each test, so the server and sol.baseUrl exist before any
     * activity is built.
     */
    @Rule
    public final SolServerRule app = new SolServerRule();

    @Test
    public void opensFromTheReportDetailKeepsTheYourOnTheServerAndSubmitsToTheAnalysis() throws Exception {
        // signIn gives the result.user object; with an id of 7 the path becomes
        // "/api/7/report/LOVE/survey/html".
        String userId = app.signIn("Mina").get("id").getAsString();
        String surveyPath = "/api/" + userId + "/report/LOVE/survey/html";
        Intent routed = new Intent(RuntimeEnvironment.getApplication(), ReportDetailActivity_.class);
        routed.putExtra("openReportDetail", "42");
        // Only create() runs here, because the test needs just the detail screen's WebView and the
        // bridge registered on it.
        ReportDetailActivity_ detail = Robolectric.buildActivity(ReportDetailActivity_.class, routed).create().get();
        WebView detailPage = detail.findViewById(R.id.report_detail_webview);
        ((ReportDetailWebBridge) shadowOf(detailPage).getJavascriptInterface("SOL_BRIDGE"))
                .openSurveyWebView(surveyPath, "LOVE");

        ReportSurveyActivity_ survey = Robolectric.buildActivity(ReportSurveyActivity_.class,
                shadowOf(detail).getNextStartedActivity()).create().get();
        WebView page = survey.findViewById(R.id.report_webview);
        // The screen must resolve the path the bridge got against the server's base URL.
        assertEquals(app.server.baseUrl() + surveyPath, shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, survey.findViewById(R.id.report_close).getVisibility());

        ReportSurveyBridge bridge = (ReportSurveyBridge) shadowOf(page).getJavascriptInterface("SOL_BRIDGE");
        // The server's live list, so it shows what each bridge call stores without being read
        // again.
        List<JsonObject> yours = app.server.data(userId).yours;
        bridge.addYour("{\"nickname\":\"Bora\",\"avatar\":2}");
        // The add answers by loading setAddYourResult; once that URL appears, the your is stored,
        // and it sits at index 0 because the list started empty.
        await(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:setAddYourResult("));
        String yourId = yours.get(0).get("id").getAsString();
        bridge.modifyYour(yourId, "{\"avatar\":3}");
        // Only avatar is sent, so the nickname must survive the change for the check below.
        await(() -> yours.get(0).get("avatar").getAsInt() == 3);
        bridge.getSurveyDetail(yourId);
        await(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:setSurveyDetailResult("));
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("Bora"));

        // Submitting must start the analysis with the your id and params and finish the survey, so
        // the analysis replaces it rather than stacking on it.
        bridge.openReport("LOVE", yourId, "answers");
        Intent analyze = shadowOf(survey).getNextStartedActivity();
        assertEquals(AnalyzeActivity_.class.getName(), analyze.getComponent().getClassName());
        assertEquals(yourId, analyze.getStringExtra("key_your_id"));
        assertEquals("answers", analyze.getStringExtra("key_params"));
        assertTrue(survey.isFinishing());
    }
}
