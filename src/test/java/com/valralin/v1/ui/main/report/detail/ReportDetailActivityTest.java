/*
 * Builds the report detail screen from an intent carrying a report id and checks that its web view
 * loads the address ApiPaths gives for that id. It then calls the page's bridge as the page would.
 * The bridge's openWebView starts another report detail screen, which is built from the started
 * intent to confirm it loads the given path under the server base.
 */
package com.valralin.v1.ui.main.report.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.valralin.drawable.ViewIds;
import com.valralin.v1.share.ApiPaths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SolServerRule;

/**
 * A report opened by id loads its detail page from the server, and the page's bridge opens the
 * sample report (the survey: ReportSurveyActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class ReportDetailActivityTest {

    @Rule
    public final SolServerRule app = new SolServerRule();

    /**
     * Only create is run, and the assertions below read the loaded URL right after it.
     */
    private ReportDetailActivity_ open(Intent intent) {
        return Robolectric.buildActivity(ReportDetailActivity_.class, intent).create().get();
    }

    @Test
    public void reportIdLoadsItsDetailPageAndBridgeOpensTheSample() {
        app.signIn("Mina");
        Application context = RuntimeEnvironment.getApplication();
        Intent routed = new Intent(context, ReportDetailActivity_.class);
        // The id travels as a string extra under openReportDetail.
        routed.putExtra("openReportDetail", "42");
        ReportDetailActivity_ activity = open(routed);

        WebView webView = activity.findViewById(ViewIds.report_detail_webview);
        assertEquals(app.server.baseUrl() + ApiPaths.getReportDetailPath(context, "42"),
                shadowOf(webView).getLastLoadedUrl());
        // Also pins the tail of the path, so the detail path's layout is checked here and not only
        // its agreement with ApiPaths.
        assertTrue(shadowOf(webView).getLastLoadedUrl().endsWith("/42/detail/html"));

        ReportDetailWebBridge bridge =
                (ReportDetailWebBridge) shadowOf(webView).getJavascriptInterface("SOL_BRIDGE");
        // A path beginning with /api is handed over, and the started screen prefixes it with the
        // server base, as the last assertion shows.
        bridge.openWebView("/api/report/love/detail/sample/html");
        Intent sample = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportDetailActivity_.class.getName(), sample.getComponent().getClassName());
        WebView samplePage = open(sample).findViewById(ViewIds.report_detail_webview);
        assertEquals(app.server.baseUrl() + "/api/report/love/detail/sample/html",
                shadowOf(samplePage).getLastLoadedUrl());
    }
}
