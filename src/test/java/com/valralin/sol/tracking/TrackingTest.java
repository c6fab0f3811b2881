/*
 * Checks, under Robolectric and a local server rule, that the app's reports arrive where they
 * should. One test drives Home's JavaScript bridge, bottom navigation and WebView chrome client.
 * It waits for the server to hold at least two app logs, then reads Facebook's debug log, the
 * analytics SDK's tracked screens and the server's log text. The other test broadcasts an install
 * referrer before the splash screen starts, then looks for it, escaped, at the end of the login
 * page URL. openHome, bridgeOf, find and idle are shared helpers from PurchaseManagerTest, and
 * await comes from SolServerRule.
 */
package com.valralin.sol.tracking;

import static com.valralin.sol.facade.purchase.PurchaseManagerTest.bridgeOf;
import static com.valralin.sol.facade.purchase.PurchaseManagerTest.find;
import static com.valralin.sol.facade.purchase.PurchaseManagerTest.idle;
import static com.valralin.sol.facade.purchase.PurchaseManagerTest.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.SolServerRule.await;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.valralin.sol.ui.fragment.bridgeableweb.bridge.JavascriptBridge;
import com.valralin.sol.ui.home.HomeActivity;
import com.valralin.sol.ui.splash.SplashActivity;
import com.valralin.soljr.R;

import analytics.sdk.Analytics;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import server.SolServerRule;

/**
 * What the app reports: a page's analytics events to Facebook, its screens to the analytics SDK,
 * tab clicks and page script errors to the server's log, and the
 * install referrer to the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    /**
     * Each test instance gets a fresh rule; app.server supplies both the base URL and the log
     * store that the assertions read.
     */
    @Rule public final SolServerRule app = new SolServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pageEventsScreensTabClicksAndScriptErrorsAreReported() {
        // Debug mode plus the APP_EVENTS logging behavior make the SDK write its app events to the
        // log, where ShadowLog holds them for the count at the end.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        HomeActivity home = openHome(app).get();
        JavascriptBridge bridge = bridgeOf(home);

        // The Facebook payload sends valueToSum as a string and eventParam as JSON text nested
        // inside the JSON, so its quotes are escaped twice in Java source; the Firebase payload
        // below sends eventParam as a plain object.
        bridge.sendAnalyticsLog("facebook", "{\"eventName\":\"fb_buy\",\"valueToSum\":\"2\",\"eventParam\":\"{\\\"k\\\":\\\"v\\\"}\"}");
        bridge.sendAnalyticsLog("firebase", "{\"eventName\":\"fa_buy\",\"eventParam\":{\"k\":\"v\"}}");
        // Runs the queued main-looper work so both events are handled before the tab switch and
        // the console error.
        idle();
        ((AHBottomNavigation) home.findViewById(R.id.home_bottom_navigation)).setCurrentItem(1);
        // The page's WebView is looked up in Home's view tree so that a script error can be fed to
        // its chrome client.
        WebView web = find(home.getWindow().getDecorView(), WebView.class);
        // An ERROR-level console message with the text boom stands in for a failing page script;
        // it is expected in the server log as scriptErrorLog.
        shadowOf(web).getWebChromeClient().onConsoleMessage(new ConsoleMessage("boom", "http://page", 3, ConsoleMessage.MessageLevel.ERROR));
        // The tab click and the script error reach the server asynchronously, so the test waits
        // until at least two logs have arrived instead of sleeping a fixed time.
        await(() -> app.server.appLogs().size() >= 2);

        // Exactly one matching entry means the fb_buy event was created once, not repeated.
        assertEquals(1, ShadowLog.getLogsForTag("FacebookSDK.AppEvents").stream()
                .filter(log -> log.msg.startsWith("Created app event") && log.msg.contains("\"fb_buy\"")).count());
        // The analytics screen name is the text Open URL : followed by the URL the WebView last
        // loaded.
        String page = "Open URL : " + shadowOf(web).getLastLoadedUrl();
        assertEquals(1, Analytics.getInstance().getTrackedScreens().stream().filter(screen -> page.equals(screen.getName())).count());
        // The whole log list is flattened into one string, so a single contains check can match
        // each JSON fragment; the string doubles as the failure message.
        String logs = app.server.appLogs().toString();
        // The tab click goes from TODAY to TIP because item 1 was selected on the bottom
        // navigation above.
        assertTrue(logs, logs.contains("\"scriptErrorLog\":\"boom\"") && logs.contains("{\"from\":\"TODAY\",\"to\":\"TIP\",\"type\":\"TAB_CLICK\"}"));
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void theInstallReferrerReachesTheLoginPage() {
        // setPackage keeps the broadcast inside this app, so only the app's own receiver can get
        // the referrer utm_source=ads.
        context.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(context.getPackageName())
                .putExtra("referrer", "utm_source=ads"));
        // Lets the receiver handle the broadcast before the splash screen is built.
        idle();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Three seconds of main-looper time let the splash screen go on to load the login page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        WebView web = splash.findViewById(R.id.base_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // The referrer has to be the last query parameter and URL-encoded, with = written as %3D.
        assertTrue(url, url.startsWith(app.server.baseUrl() + "/api/me/login/html?") && url.endsWith("&referrer=utm_source%3Dads"));
    }
}
