package com.valralin.v1.ui.main.community.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.valralin.drawable.ViewIds;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.SolServer;

/**
 * A community post routed as "openCommunity" opens in the post screen's web view from the server,
 * and the page is told each time the screen comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommunityDetailActivityTest {

    private SolServer server;

    @Before
    public void startServer() throws IOException {
        server = new SolServer();
        server.start("127.0.0.1", 0);
        System.setProperty("sol.baseUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("sol.baseUrl");
        server.stop();
    }

    @Test
    public void routedPostLoadsInTheWebViewAndResumeIsPassedToThePage() {
        Intent routed = new Intent(RuntimeEnvironment.getApplication(), CommunityDetailActivity_.class);
        routed.putExtra("openCommunity", "/api/7/community/12/html");

        ActivityController<CommunityDetailActivity_> controller =
                Robolectric.buildActivity(CommunityDetailActivity_.class, routed);
        controller.get().setTheme(com.valralin.soljr.R.style.SOLTheme_NoActionBar);
        controller.create();

        WebView webView = controller.get().findViewById(ViewIds.community_webview_detail_webview);
        assertEquals(server.baseUrl() + "/api/7/community/12/html", shadowOf(webView).getLastLoadedUrl());

        controller.start().resume();
        assertEquals("javascript:resume()", shadowOf(webView).getLastLoadedUrl());
    }
}
