/*
 * Routes a pushed notification's extras through NotificationRouter on a bare activity, then builds
 * the screen it starts from that same intent, so routing and page loading are checked together
 * against the test server. Creating the screen alone must load the user's community history page,
 * and starting and resuming it must then send a resume script to that page.
 */
package com.valralin.v1.ui.main.community.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.valralin.drawable.ViewIds;
import com.valralin.sol.util.NotificationRouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.SolServerRule;

/**
 * A routed community repository (a pushed "openTab") opens the post screen on the community history
 * page from the server, and the page is told each time the screen comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityDetailActivityTest {

    @Rule
    public final SolServerRule app = new SolServerRule();

    @Test
    public void routedRepositoryLoadsTheHistoryPageAndResumeIsPassedToThePage() {
        // The signed-in user's id comes from the sign-in response and forms part of the history
        // page's path checked below.
        String userId = app.signIn("Mina").get("id").getAsString();
        Bundle pushed = new Bundle();
        pushed.putString("openTab", "COMMUNITY_REPOSITORY");
        // The home screen routes a pushed notification's extras.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NotificationRouter.routeNotification(home, pushed, null);
        // The routed intent is not started for real; it is read off the home activity's shadow as
        // the next started activity.
        Intent routed = shadowOf(home).getNextStartedActivity();
        assertEquals(CommunityDetailActivity_.class.getName(), routed.getComponent().getClassName());

        ActivityController<CommunityDetailActivity_> controller =
                Robolectric.buildActivity(CommunityDetailActivity_.class, routed);
        // Only create runs here, so the last loaded URL is the page load itself, before any resume
        // script replaces it.
        controller.create();

        WebView webView = controller.get().findViewById(ViewIds.community_webview_detail_webview);
        assertEquals(app.server.baseUrl() + "/api/" + userId + "/community/history/html", shadowOf(webView).getLastLoadedUrl());

        // Resuming makes the screen load a javascript: URL, which takes the page address's place
        // as the web view's last loaded URL.
        controller.start().resume();
        assertEquals("javascript:resume()", shadowOf(webView).getLastLoadedUrl());
    }
}
