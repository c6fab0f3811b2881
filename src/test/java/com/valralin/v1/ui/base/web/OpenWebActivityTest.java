/*
 * Signs in a user and builds a notice path from the returned id, then launches the main screen and
 * captures the intent its openWebView starts. The web screen is built from that intent, and the
 * test checks that the page loaded is the server base URL plus the path. It then expires the
 * server's sessions, calls relogin through the page's bridge and waits for a reload, expecting
 * exactly one.
 */
package com.valralin.v1.ui.base.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.SolServerRule.await;

import android.content.Intent;

import com.valralin.v1.ui.main.MainActivity_;
import com.valralin.v1.ui.main.MainActivityTest;
import com.valralin.v1.ui.views.web.JsBridge;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import server.SolServerRule;

/**
 * A web page screen opened from the main screen loads its server path; when its session has run
 * out, the page's relogin signs the user in again and reloads the page.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenWebActivityTest {

    @Rule public final SolServerRule app = new SolServerRule();

    @Test
    public void pageLoadsItsPathAndItsReloginSignsInAgainAndReloads() {
        String path = "/api/" + app.signIn("Nick").get("id").getAsString() + "/notice/";
        MainActivity_ main = MainActivityTest.launch().get();
        // Clears the activities the launch itself started, so the next started activity read below
        // is the one openWebView opens.
        shadowOf(main).clearNextStartedActivities();
        main.openWebView(new Intent().putExtra("openWebView", path).putExtra("openWebViewTitle", "Notices"));
        Intent opened = shadowOf(main).getNextStartedActivity();
        OpenWebActivity_ screen = Robolectric.buildActivity(OpenWebActivity_.class, opened).setup().get();
        ShadowWebView page = shadowOf(screen.baseWebView);
        // The extra carries only the path, so the screen must prefix the server's base URL. For
        // example, the path "/api/7/notice/" becomes the base URL followed by "/api/7/notice/".
        assertEquals(app.server.baseUrl() + path, page.getLastLoadedUrl());

        app.server.expireSessions();
        ((JsBridge<?>) page.getJavascriptInterface("SOL_BRIDGE")).relogin();
        // Relogin finishes asynchronously, so the test waits for a first reload before asserting
        // that exactly one happened.
        await(() -> page.getReloadInvocations() > 0);
        assertEquals(1, page.getReloadInvocations());
    }
}
