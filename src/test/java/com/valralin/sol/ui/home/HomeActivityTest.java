/*
 * Drives HomeActivity under Robolectric against a fresh SolServerRule server for each test. login
 * stores a signed-in user and the tab map before open builds the activity, so both values are
 * already in place when setup runs. open waits until the TODAY page exists. The tests then find
 * pages through the fragment manager, inject bridge calls into a page's WebView and drain the
 * intents Home has started.
 */
package com.valralin.sol.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.SolServerRule.await;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.valralin.drawable.ViewIds;
import com.valralin.sol.Sol;
import com.valralin.sol.ui.baseweb.BaseWebActivity;
import com.valralin.sol.ui.fragment.bridgeableweb.bridge.JavascriptBridge;
import com.valralin.sol.util.TabManager.Tab;
import com.valralin.sol.util.UrlPaths;
import com.valralin.soljr.R;
import com.valralin.v1.session.SharedLockManager;
import com.valralin.v1.ui.base.web.OpenWebActivity_;
import com.valralin.v1.ui.main.report.detail.ReportDetailActivity_;
import com.valralin.v1.ui.preference.lock.LockActivity_;
import com.valralin.v1.ui.views.NotificationBubbleView;
import event.SharedEventBus;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SolServerRule;

/**
 * Home after login with the stored local_tabs enabling TODAY, TIP and STORE: the tabs' pages, tab
 * switches with their click log, user updates from a page, the drawer, notification bundles and the lock.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
  /**
   * The stored tab map is keyed by Tab name, with each title as its value. Its three keys give
   * three bottom items, and the third title, Shop, is read back at index 2. REPORT is absent, so
   * the tests expect its page to get no url and an openTab for it to leave the pager where it is.
   */
  private static final String TABS = "{\"TODAY\":\"Today\",\"TIP\":\"Tips\",\"STORE\":\"Shop\"}";

  @Rule public final SolServerRule app = new SolServerRule();
  private Sol sol;
  private String userId;

  @Before
  public void login() {
    // Runs before each test. The user's JSON and the tab map go into the app's stored values under
    // local_user and local_tabs, and userId is kept for building the expected page paths.
    sol = (Sol) RuntimeEnvironment.getApplication();
    JsonObject user = app.signIn("Ann");
    userId = user.get("id").getAsString();
    sol.getAppApi().putValue("local_user", user.toString());
    sol.getAppApi().putValue("local_tabs", TABS);
  }

  private HomeActivity open(Intent intent) {
    // setup creates, starts and resumes the activity. The wait that follows makes sure the pager
    // has added its first page before any test reads it.
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    await(() -> tab(home, Tab.TODAY) != null);
    return home;
  }

  private static Fragment tab(HomeActivity home, Tab tab) {
    // Finds a tab's page by the tag the pager adapter gives that tab in this ViewPager. It gives
    // null until the page has been added, which is what open's wait relies on.
    return home.getSupportFragmentManager().findFragmentByTag(home.pagerAdapter.getTabTag(home.viewPager, tab));
  }

  private static String loaded(Fragment page) {
    // Reads the last URL loaded into the page's base_webview through Robolectric's WebView shadow,
    // so the page's view must already exist.
    return shadowOf((WebView) page.getView().findViewById(R.id.base_webview)).getLastLoadedUrl();
  }

  /** A page's SOL_BRIDGE call, as its script makes it. */
  private static void call(Fragment page, String name, JSONObject params) throws Exception {
    // Takes the object registered as SOL_BRIDGE and hands it a one-item JSON array whose params
    // are a serialized JSON string rather than a nested object.
    WebView web = page.getView().findViewById(R.id.base_webview);
    ((JavascriptBridge) shadowOf(web).getJavascriptInterface("SOL_BRIDGE")).bridge(new JSONArray()
        .put(new JSONObject().put("bridgeName", name).put("params", params.toString())).toString());
  }

  private static Map<String, Intent> started(HomeActivity home) {
    Map<String, Intent> started = new HashMap<>();
    // Each getNextStartedActivity call consumes an intent. A later call therefore sees only newer
    // starts, and a second start of the same class overwrites the first in the map.
    for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
      started.put(next.getComponent().getClassName(), next);
    }
    return started;
  }

  @Test
  public void enabledTabsLoadTheirPagesAndASwitchMovesThePagerClearsTheBadgeAndLogsTheClick() throws Exception {
    HomeActivity home = open(new Intent(sol, HomeActivity.class));

    // Three enabled tabs give three bottom items, and index 2 is STORE, titled Shop.
    assertEquals(3, home.bottomNavigation.getItemsCount());
    assertEquals("Shop", home.bottomNavigation.getItem(2).getTitle(sol));
    assertTrue(loaded(tab(home, Tab.TODAY)).endsWith(UrlPaths.todayHtmlPath(userId)));
    // REPORT's page is still created even though it is absent from TABS, but it carries no url
    // argument.
    assertNull(tab(home, Tab.REPORT).getArguments().getString("url"));

    // A dot is put on STORE before switching to it, so the later empty-notification check shows
    // that the switch cleared it.
    home.bottomNavigation.showDotNotification(2);
    home.bottomNavigation.setCurrentItem(2);
    // The click log reaches the server asynchronously, so the test waits for the first entry
    // before reading it.
    await(() -> !app.server.appLogs().isEmpty());

    assertEquals(Tab.STORE.ordinal(), home.viewPager.getCurrentItem());
    assertTrue(loaded(tab(home, Tab.STORE)).endsWith(UrlPaths.playStorePath(userId)));
    assertTrue(home.bottomNavigation.getNotification(2).isEmpty());
    // The first entry records the move from TODAY, the starting tab, to STORE.
    JSONObject click = new JSONObject(app.server.appLogs().get(0));
    assertEquals("TAB_CLICK/TODAY/STORE",
        click.getString("type") + "/" + click.getString("from") + "/" + click.getString("to"));
  }

  /** A page's refreshHome hands on the user: badges, bubble, daily coin, the server's channels and its action. */
  @Test
  public void aUserUpdateShowsBadgesTheBubbleTheDailyCoinAndRunsItsAction() throws Exception {
    HomeActivity home = open(new Intent(sol, HomeActivity.class));
    // The stored user is extended with a daily coin flag, an action that opens report r2, and
    // notifications for TIP with a description and for STORE without one.
    JSONObject user = new JSONObject(sol.getAppApi().getLocalUser())
        .put("hasDailyCoin", true)
        .put("action", new JSONObject().put("openReportDetail", "r2"))
        .put("notifications", new JSONObject()
            .put("TIP", new JSONObject().put("extras", new JSONObject().put("description", "New tips")))
            .put("STORE", new JSONObject()));
    // refreshHome is sent from the TODAY page with the user, the same tab map and one notification
    // channel, promo.
    call(tab(home, Tab.TODAY), "refreshHome", new JSONObject().put("user", user).put("tabs", TABS)
        .put("notificationChannel", new JSONArray().put(new JSONObject().put("id", "promo").put("name", "Promos"))));
    // The STORE badge at index 2 is awaited as the sign that the update has been applied.
    await(() -> !home.bottomNavigation.getNotification(2).isEmpty());

    // The badge holds a single space rather than a count.
    assertEquals(" ", home.bottomNavigation.getNotification(2).getText());
    // The bubble is taken as the coordinator layout's last child, and it shows the TIP
    // notification's description.
    NotificationBubbleView bubble = (NotificationBubbleView) home.homeCoordinatorLayout
        .getChildAt(home.homeCoordinatorLayout.getChildCount() - 1);
    assertEquals("New tips",
        ((TextView) bubble.findViewById(ViewIds.inc_main_notification_bubble_text)).getText().toString());
    // The channel sent in the update is registered with the system NotificationManager under its
    // id.
    NotificationManager manager = (NotificationManager) sol.getSystemService(Context.NOTIFICATION_SERVICE);
    assertNotNull(manager.getNotificationChannel("promo"));
    assertEquals("r2", started(home).get(ReportDetailActivity_.class.getName()).getStringExtra("openReportDetail"));

    // The coin view's click listener may arrive after the badge, so the test waits for it before
    // clicking.
    await(() -> home.dailyCoinView.hasOnClickListeners());
    home.dailyCoinView.performClick();
    // A click opens this user's daily coin page in OpenWebActivity_.
    assertTrue(started(home).get(OpenWebActivity_.class.getName()).getStringExtra("openWebView")
        .endsWith(UrlPaths.dailyCoinPath(userId)));
  }

  @Test
  public void theBridgesDrawerToggleOpensTheSideMenu() throws Exception {
    HomeActivity home = open(new Intent(sol, HomeActivity.class));
    // The side menu is the fragment held in main_nav_view, and it loads the user's side menu page.
    Fragment menu = home.getSupportFragmentManager().findFragmentById(R.id.main_nav_view);
    assertTrue(loaded(menu).endsWith(UrlPaths.sideMenuHtmlPath(userId)));

    // isOpen is passed as the string true, as a page script would send it.
    call(menu, "toggleDrawer", new JSONObject().put("isOpen", "true"));
    // Robolectric draws no views: the drawer's slide moves on as drawing would move it.
    await(() -> {
      home.sideMenuDrawer.computeScroll();
      return home.sideMenuDrawer.isDrawerOpen(GravityCompat.START);
    });

    assertTrue(home.sideMenuDrawer.isDrawerOpen(GravityCompat.START));
  }

  @Test
  public void notificationBundlesOpenTheirScreensAndSwitchEnabledTabsOnly() throws Exception {
    // A single bundle carrying both openWebView and openReportDetail arrives under
    // notificationIntent in the launching intent.
    Bundle push = new Bundle();
    push.putString("openWebView", "/api/" + userId + "/notice/");
    push.putString("openReportDetail", "r1");
    HomeActivity home = open(new Intent(sol, HomeActivity.class).putExtra("notificationIntent", push));

    Map<String, Intent> started = started(home);
    // Both screens start: the web path reaches BaseWebActivity unchanged, and r1 reaches the
    // report detail screen.
    assertEquals("/api/" + userId + "/notice/",
        started.get(BaseWebActivity.class.getName()).getStringExtra("openWebView"));
    assertEquals("r1", started.get(ReportDetailActivity_.class.getName()).getStringExtra("openReportDetail"));

    // TIP moves the pager. NOT_A_TAB is no Tab at all, and REPORT is a Tab that TABS leaves out,
    // so each of those two must leave the pager on TIP.
    for (String name : new String[] {"TIP", "NOT_A_TAB", "REPORT"}) {
      Bundle tab = new Bundle();
      tab.putString("openTab", name);
      home.onNewIntent(new Intent().putExtra("notificationIntent", tab));
      // Half a second of main-looper time lets any posted tab switch run before the check, and the
      // tab name serves as the failure message.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
      assertEquals(name, Tab.TIP.ordinal(), home.viewPager.getCurrentItem());
    }
  }

  @Test
  public void aStoredLockOpensTheLockScreen() throws Exception {
    // With a stored password, opening Home starts the lock screen with key_islock set to true.
    SharedLockManager.getInstance(sol).setPassword("1234");

    Intent lock = started(open(new Intent(sol, HomeActivity.class))).get(LockActivity_.class.getName());

    assertTrue(lock.getBooleanExtra("key_islock", false));
  }

  @Test
  public void aClosedHomeNoLongerListensToAppEvents() {
    // setup followed by destroy runs the whole lifecycle. Afterwards nothing is subscribed on the
    // shared bus for the report repository event.
    Robolectric.buildActivity(HomeActivity.class, new Intent(sol, HomeActivity.class)).setup().destroy();

    assertFalse(SharedEventBus.getInstance(sol).isSubscribed("appevent_open_report_repository"));
  }
}
