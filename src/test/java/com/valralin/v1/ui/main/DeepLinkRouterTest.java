/*
 * Registers one listener on the shared event bus for every app-event tag a route can produce, and
 * records each event's tag and result in two parallel lists. It then drives a JsBridge built over
 * a counting host. Events reach the listener only after the main looper is idled, so each call is
 * followed by idle() before the lists are read. The listener is unregistered after each test so
 * that events from one test are not recorded in the next.
 */
package com.valralin.v1.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.valralin.v1.session.MainTabs;
import com.valralin.v1.ui.views.web.BridgeHost;
import com.valralin.v1.ui.views.web.JsBridge;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import event.AppEventBus;
import event.SharedEventBus;
import server.SolServerRule;

/**
 * A page's bridge call is routed by DeepLinkRouter to the app event its target screen listens to:
 * a tab, a repository or a web page with the page's extras. A name that is no tab
 * routes nowhere and does not throw into the bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {

    @Rule
    public final SolServerRule app = new SolServerRule();

    /**
     * Listening to all eight route tags means a wrongly routed call would still show up in the
     * lists and change their size.
     */
    private static final String[] TAGS = {
            "appevent_set_current_page", "appevent_open_report_repository", "appevent_open_tip_repository",
            "appevent_open_community_repository", "appevent_open_community", "appevent_open_tip_detail",
            "appevent_open_webview", "appevent_open_detail"};

    /**
     * tags and values grow together: index i of each describes the same event.
     */
    private final List<String> tags = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private Context context;
    private JsBridge<Host> bridge;
    private Host host;

    @Before
    public void listen() {
        context = RuntimeEnvironment.getApplication();
        AppEventBus.Listener listener = result -> {
            tags.add(result.getEventTag());
            values.add(result.getResult());
        };
        SharedEventBus.getInstance(context).register(listener, TAGS);
        host = new Host();
        bridge = new JsBridge<>(context, host);
    }

    @After
    public void stop() {
        // The bus is a shared instance, so leaving the listener registered would record another
        // test's events into lists no longer read.
        SharedEventBus.getInstance(context).unregisterAll(java.util.Arrays.asList(TAGS));
    }

    @Test
    public void openTabRoutesTabsAndRepositoriesAndIgnoresUnknownNames() {
        bridge.openTab("REPORT", null);
        idle();
        assertEquals("appevent_set_current_page", tags.get(0));
        assertEquals(MainTabs.TabType.REPORT, values.get(0));
        // Routing a tab also closes the host once.
        assertEquals(1, host.closed);

        bridge.openTab("TIP_REPOSITORY", null);
        idle();
        assertEquals("appevent_open_tip_repository", tags.get(1));

        // Neither an unknown name nor null adds an event, so only the two earlier events remain.
        // Every openTab call still closes the host, though: four calls make closed reach 4.
        bridge.openTab("NOT_A_TAB", null);
        bridge.openTab(null, null);
        idle();
        assertEquals(2, tags.size());
        assertEquals(4, host.closed);
    }

    @Test
    public void openWebViewCarriesThePagesExtrasToTheWebView() {
        // The extras a page passes as JSON travel with the route.
        bridge.openWebView("/api/alice/notice/", "undefined", "{\"openWebViewClose\":\"true\"}");
        idle();
        assertEquals("appevent_open_webview", tags.get(0));
        Intent web = (Intent) values.get(0);
        assertEquals("/api/alice/notice/", web.getStringExtra("openWebView"));
        assertEquals("true", web.getStringExtra("openWebViewClose"));
        assertNull(web.getStringExtra("openWebViewTitle"));
    }

    /** The bus hands events on after the bridge call. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts close calls so the tests can tell how many bridge calls closed the page; the other
     * callbacks do nothing.
     */
    private static final class Host implements BridgeHost {
        int closed;

        @Override public void onRelogin() { }
        @Override public void close() { closed++; }
        @Override public void showToast(String message, int duration) { }
    }
}
