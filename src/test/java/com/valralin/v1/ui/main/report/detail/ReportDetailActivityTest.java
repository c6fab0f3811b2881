package com.valralin.v1.ui.main.report.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.valralin.drawable.ViewIds;
import com.valralin.v1.share.ApiPaths;
import com.valralin.v1.ui.report.ReportSurveyActivity_;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.SolServer;

/**
 * A report opened by id loads its detail page from the server, and the page's bridge calls open
 * the sample report and the survey screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportDetailActivityTest {

    private SolServer server;

    @Before
    public void startServer() throws IOException {
        server = new SolServer();
        server.start("127.0.0.1", 0);
        System.setProperty("sol.baseUrl", server.baseUrl());
        System.setProperty("http.agent", "Sol (Robolectric)");
    }

    @After
    public void stopServer() {
        System.clearProperty("sol.baseUrl");
        server.stop();
    }

    private ReportDetailActivity_ open(Intent intent) {
        return Robolectric.buildActivity(ReportDetailActivity_.class, intent).create().get();
    }

    @Test
    public void reportIdLoadsItsDetailPageAndBridgeOpensSampleAndSurvey() {
        Application app = RuntimeEnvironment.getApplication();
        Intent routed = new Intent(app, ReportDetailActivity_.class);
        routed.putExtra("openReportDetail", "42");
        routed.putExtra("isV2", "true");
        ReportDetailActivity_ activity = open(routed);

        WebView webView = activity.findViewById(ViewIds.report_detail_webview);
        assertEquals(server.baseUrl() + ApiPaths.getReportDetailPath(app, "42"),
                shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/42/detail/html"));

        ReportDetailWebBridge bridge =
                (ReportDetailWebBridge) shadowOf(webView).getJavascriptInterface("SOL_BRIDGE");
        bridge.openWebView("/api/report/love/detail/sample/html");
        Intent sample = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportDetailActivity_.class.getName(), sample.getComponent().getClassName());
        assertEquals("/api/report/love/detail/sample/html", sample.getStringExtra("key_open_report_sample"));

        bridge.openSurveyWebView("/api/survey/love", "love");
        Intent survey = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportSurveyActivity_.class.getName(), survey.getComponent().getClassName());
        assertEquals("/api/survey/love", survey.getStringExtra("key_open_survey_url"));
        assertEquals("love", survey.getStringExtra("key_open_survey_report_type"));
        assertEquals("true", survey.getStringExtra("isV2"));
    }

    @Test
    public void sampleOpensWithItsPathOnTheBaseUrl() {
        Intent sample = new Intent(RuntimeEnvironment.getApplication(), ReportDetailActivity_.class);
        sample.putExtra("key_open_report_sample", "/api/report/love/detail/sample/html");
        ReportDetailActivity_ activity = open(sample);

        WebView webView = activity.findViewById(ViewIds.report_detail_webview);
        assertEquals(server.baseUrl() + "/api/report/love/detail/sample/html",
                shadowOf(webView).getLastLoadedUrl());
    }
}
