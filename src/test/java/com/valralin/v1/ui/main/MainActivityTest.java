package com.valralin.v1.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.SolServerRule.await;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.session.SharedUserSession;
import com.valralin.v1.share.ApiPaths;
import com.valralin.v1.ui.base.web.OpenWebActivity_;
import com.valralin.v1.ui.main.community.detail.CommunityDetailActivity_;
import com.valralin.v1.ui.main.report.detail.ReportDetailActivity_;
import com.valralin.v1.ui.main.repository.report.ReportRepositoryActivity_;
import com.valralin.v1.ui.main.repository.tip.TipRepositoryActivity_;
import com.valralin.v1.ui.views.web.JsBridge;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import event.SharedEventBus;
import server.SolServerRule;

/**
 * The main screen, opened from the v1 launcher by a signed-in user, shows the bottom tabs the
 * server's home gives, its pager follows the tab chosen (the store tab included), the toolbar's
 * menu icon opens the repository of the tab shown, the community tab's page opens a post, and the
 * hamburger opens the drawer with the profile header and the menu rows. A pushed intent opens the
 * tab, page or report it names. A user with a daily coin opens its page from it; logout clears the
 * session and ends the shell.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final SolServerRule app = new SolServerRule();

    @Test
    public void homeGivesTheTabsThePagerFollowsThemAndTheToolbarAndDrawerOpenTheirScreens() throws Exception {
        MainActivity_ activity = launchSignedIn(false).get();
        AHBottomNavigation tabs = activity.findViewById(ViewIds.main_bottom_navigator);
        AHBottomNavigationViewPager pager = activity.findViewById(ViewIds.main_pager);
        View menuIcon = activity.findViewById(ViewIds.toolbar_menu_icon);
        menuIcon.performClick();
        assertEquals(TipRepositoryActivity_.class.getName(), nextStarted(activity).getComponent().getClassName());
        tabs.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
        menuIcon.performClick();
        assertEquals(ReportRepositoryActivity_.class.getName(), nextStarted(activity).getComponent().getClassName());
        tabs.setCurrentItem(2);
        menuIcon.performClick();
        Intent community = nextStarted(activity);
        assertEquals(CommunityDetailActivity_.class.getName(), community.getComponent().getClassName());
        assertTrue(community.getStringExtra("openCommunity").endsWith("/community/history/html"));
        // The community tab's page (loaded now, or before and now told it is shown) opens a post.
        WebView feed = activity.findViewById(ViewIds.community_webview);
        assertTrue(shadowOf(feed).getLastLoadedUrl().matches(".*/community/html|javascript:resume\\(false\\)"));
        ((JsBridge<?>) shadowOf(feed).getJavascriptInterface("SOL_BRIDGE")).openWebView("/api/1/community/7/html", "Post");
        assertEquals("/api/1/community/7/html", nextStarted(activity).getStringExtra("openCommunity"));
        tabs.setCurrentItem(3);
        idle();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.GONE, menuIcon.getVisibility());

        activity.findViewById(ViewIds.toolbar_menu_hamburg).performClick();
        DrawerLayout drawer = activity.findViewById(ViewIds.main_drawer_layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The slide goes on as frames are drawn, which Robolectric does not do: one draw's step.
        drawer.computeScroll();
        idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        RecyclerView menu = activity.findViewById(ViewIds.main_nav_recyclerview);
        assertEquals(activity.<NavigationView>findViewById(ViewIds.main_nav_view).getMenu().size() + 1,
                menu.getAdapter().getItemCount());
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 1920);
        View header = menu.getLayoutManager().findViewByPosition(0);
        assertEquals("Mina", ((TextView) header.findViewById(ViewIds.inc_main_nav_header_profile_name)).getText().toString());
        View row = menu.getLayoutManager().findViewByPosition(1);
        assertTrue(((TextView) row.findViewById(ViewIds.row_main_nav_name)).getText().length() > 0);
        row.performClick();
        assertNotNull(nextStarted(activity));
    }

    @Test
    public void pushedIntentsOpenTheTabThePageAndTheReportTheyName() throws Exception {
        ActivityController<MainActivity_> controller = launchSignedIn(false);
        MainActivity_ activity = controller.get();

        controller.newIntent(new Intent().putExtra("openTab", "REPORT"));
        idle();
        assertEquals(1, activity.<AHBottomNavigationViewPager>findViewById(ViewIds.main_pager).getCurrentItem());
        controller.newIntent(new Intent().putExtra("openWebView", "/api/1/notice/"));
        assertEquals(OpenWebActivity_.class.getName(), nextStarted(activity).getComponent().getClassName());
        controller.newIntent(new Intent().putExtra("openReportDetail", "r42"));
        Intent report = nextStarted(activity);
        assertEquals(ReportDetailActivity_.class.getName(), report.getComponent().getClassName());
        assertEquals("r42", report.getStringExtra("openReportDetail"));
    }

    @Test
    public void theDailyCoinOpensItsPageAndLogoutClearsTheSessionAndEndsTheShell() throws Exception {
        ActivityController<MainActivity_> controller = launchSignedIn(true);
        MainActivity_ activity = controller.get();

        await(() -> activity.dailyCoinView.hasOnClickListeners());
        activity.dailyCoinView.performClick();
        Intent coin = nextStarted(activity);
        assertEquals(OpenWebActivity_.class.getName(), coin.getComponent().getClassName());
        assertTrue(coin.getStringExtra("openWebView").endsWith(ApiPaths.getDailyCoinPath(activity)));

        // The preference screen's logout: the session goes, and the shell restarts to end itself.
        SharedEventBus.getInstance(activity).postEvent("core_event_logout", true);
        Intent restart = nextStarted(activity);
        assertFalse(SharedUserSession.getInstance(activity).isLoggedIn());
        controller.newIntent(restart);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    private ActivityController<MainActivity_> launchSignedIn(boolean dailyCoin) {
        JsonObject user = app.server.user(app.signIn("Mina").get("id").getAsString());
        user.addProperty("hasDailyCoin", dailyCoin);
        // Past the intro: a user with no relation status is shown it again.
        user.addProperty("relationStatus", "SINGLE");
        return launch();
    }

    /** The v1 launcher entry of a signed-in user: its splash signs in again and opens the main screen. */
    public static ActivityController<MainActivity_> launch() {
        Activity splash = SolServerRule.launch("com.valralin.v1");
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        ActivityController<MainActivity_> controller =
                Robolectric.buildActivity(MainActivity_.class, shadowOf(splash).getNextStartedActivity()).setup();
        AHBottomNavigation tabs = controller.get().findViewById(ViewIds.main_bottom_navigator);
        // Home's tabs (TIP, REPORT, COMMUNITY, STORE) replace the default three.
        await(() -> tabs.getItemsCount() == 4);
        return controller;
    }

    private static Intent nextStarted(MainActivity_ activity) {
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
