/*
 * Drives the SOL_BRIDGE object that a JsBridgeWebFragment registers on its WebView, either in
 * BaseWebActivity through open or in Home through openHome. Tests either call bridge methods
 * directly or go through act, which builds what the page sends: a JSON array of one action holding
 * bridgeName and params, with params itself a JSON string. Answers are read back three ways: from
 * the last JavaScript evaluated on the WebView, from intents the shadow activity records, and from
 * per-user data on the test server. The activity, fragment and bridge fields are replaced on each
 * open and in the Home tests, so the helpers always act on the newest screen. Two shadows, enabled
 * only by the tests that name them in @Config, record Firebase Analytics calls and parse file
 * chooser results.
 */
package com.valralin.sol.ui.fragment.bridgeableweb;

import static com.valralin.sol.facade.purchase.PurchaseManagerTest.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.SolServerRule.await;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valralin.sol.ui.baseweb.BaseWebActivity;
import com.valralin.sol.ui.fragment.bridgeableweb.bridge.JavascriptBridge;
import com.valralin.sol.ui.home.HomeActivity;
import com.valralin.sol.util.PrefsUtils;
import com.valralin.sol.util.TabManager;
import com.valralin.soljr.R;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.common.base.Ids;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import server.SolServerRule;

/**
 * A page in a JsBridgeWebFragment of the app's web screen calls SOL_BRIDGE as the page does
 * (WebView runs no script here): each action reaches its effect and the answers come back to the
 * page's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeWebFragmentTest {
    @Rule public final SolServerRule app = new SolServerRule();
    /**
     * Shared by every helper below; they must be set by open, or assigned directly in the Home
     * tests, before act, lastScript, started or loading is used.
     */
    private BaseWebActivity activity;
    private JsBridgeWebFragment fragment;
    private JavascriptBridge bridge;

    /**
     * The url extra always points at the test server's page; the extra passed in, such as skeleton
     * or openSurveyReportType, selects how the screen behaves.
     */
    private void open(String extra, String value) {
        open(new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class)
                .putExtra("url", app.server.baseUrl() + "/api/me/page").putExtra(extra, value));
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        // The fragment list is read only after idling, so the fragment is attached; index 0 is
        // expected to be the web fragment.
        idle();
        fragment = (JsBridgeWebFragment) activity.getSupportFragmentManager().getFragments().get(0);
        bridge = (JavascriptBridge) shadowOf(fragment.webView).getJavascriptInterface("SOL_BRIDGE");
    }

    private static void idle() {
        // Each call moves the clock 50 ms, so delayed posts due within that window run; calling it
        // repeatedly moves time forward in steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private void act(String name, JSONObject params) throws Exception {
        JSONObject action = new JSONObject().put("bridgeName", name);
        // params is stored as a string, not as a nested object, so the bridge parses twice as it
        // does for the page; null leaves the key out, as for close or relogin.
        if (params != null) action.put("params", params.toString());
        bridge.bridge(new JSONArray().put(action).toString());
        idle();
    }

    private static JSONObject json(String key, Object value) throws Exception {
        return new JSONObject().put(key, value);
    }

    private String lastScript() {
        // Idles first so that scripts posted to the main thread are evaluated; only the newest
        // script is returned, and earlier ones are lost.
        idle();
        return shadowOf(fragment.webView).getLastEvaluatedJavascript();
    }

    private String awaitScript(String callback) {
        // String.valueOf turns the null returned before any script runs into text, so the check
        // can run without a null test.
        await(() -> String.valueOf(lastScript()).contains(callback));
        return lastScript();
    }

    private Intent started() {
        // Takes and removes the next recorded intent, or gives null when none is left.
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private View loading() {
        // The indicator's tag combines a fixed prefix with base_frame's hash code; null means no
        // such view is in the tree.
        return activity.getWindow().getDecorView().findViewWithTag(
                "tag_small_loading" + activity.findViewById(R.id.base_frame).hashCode());
    }

    @Test
    public void localDataSavedByThePageIsAnsweredToItsCallback() throws Exception {
        open("k", "v");
        act("saveLocalData", json("k1", "v1"));
        act("requestLocalData", json("key", "k1").put("callback", "cb"));

        // The value comes back as a single-quoted argument to the callback named in the request.
        assertEquals("javascript:cb('v1')", lastScript());

        act("saveLocalData", json("k2", "it's"));
        act("requestLocalData", json("key", "k2").put("callback", "cb"));
        // The apostrophe is escaped with a backslash inside the single-quoted JavaScript string;
        // the Java literal doubles that backslash.
        assertEquals("javascript:cb('it\\'s')", lastScript());
    }

    @Test
    public void aPartnerAddedAndModifiedByThePageChangesTheServersListAndItsSurveyIsRead() throws Exception {
        open("openSurveyReportType", "LOVE");
        JsonObject user = app.signIn("Ann");
        String id = user.get("id").getAsString();
        // The user is stored under local_user before the partner calls, and the server's data for
        // its id is checked after each of them.
        act("saveLocalData", json("local_user", user.toString()));

        bridge.addYour(json("nickname", "bo").toString());
        assertTrue(awaitScript("setAddYourResult").contains("\"nickname\":\"bo\""));
        assertEquals(1, app.server.data(id).yours.size());
        // The server-assigned partner id is what both the modify call and the survey request use.
        String yourId = app.server.data(id).yours.get(0).get("id").getAsString();

        bridge.modifyYour(yourId, json("nickname", "cy").toString());
        // The last script already holds setAddYourResult from the add, so waiting on the callback
        // name alone would return at once; waiting on the new nickname cy waits for the modify
        // answer.
        assertTrue(awaitScript("cy").contains("setAddYourResult"));
        assertEquals("cy", app.server.data(id).yours.get(0).get("nickname").getAsString());

        bridge.getSurveyDetail(yourId);
        String survey = awaitScript("setSurveyDetailResult");
        // The survey answer pairs the screen's openSurveyReportType LOVE with the partner's id.
        assertTrue(survey, survey.contains("\"reportType\":\"LOVE\",\"your\":{\"id\":\"" + yourId + "\""));
    }

    /** The server's refusals reach Home's page, and the survey screen it opens, as their error answers; the app goes on. */
    @Test
    public void partnerCallsTheServerRefusesAnswerThePageWithTheServersCodeAndStatus() throws Exception {
        HomeActivity home = openHome(app).get();
        String id = JsonParser.parseString(PrefsUtils.getStringValue(home, "local_user")).getAsJsonObject().get("id").getAsString();
        // Home holds several fragments, so the web one is chosen by type instead of by position.
        fragment = (JsBridgeWebFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof JsBridgeWebFragment).findFirst().get();
        bridge = (JavascriptBridge) shadowOf(fragment.webView).getJavascriptInterface("SOL_BRIDGE");
        List<JsonObject> yours = app.server.data(id).yours;

        // An empty nickname is refused with status 400, and the result names the field:
        // nicknamefalse.
        bridge.addYour("{\"nickname\":\"\",\"avatar\":2}");
        // Waiting on status matches the first error answer, since nothing has been answered to
        // this page yet.
        assertEquals("javascript:setAddYourResult('{\"result\":\"nicknamefalse\",\"status\":400}')", awaitScript("status"));
        // An unknown partner id is refused with status 404.
        bridge.modifyYour("nobody", json("nickname", "cy").toString());
        assertEquals("javascript:setAddYourResult('{\"result\":\"yourfalse\",\"status\":404}')", awaitScript("404"));
        bridge.addYour("{\"nickname\":\"bo\",\"avatar\":2}");
        // Earlier answers also contain status, so only the 200 marks the successful add.
        awaitScript("\"status\":200");
        // An avatar sent as a JSON number is stored as an int.
        assertEquals(2, yours.get(0).get("avatar").getAsInt());
        assertFalse(home.isFinishing());

        // act still goes through Home's bridge here; the screen it starts is then run by
        // open(Intent), which rebinds activity, fragment and bridge to that screen.
        act("openWebView", json("openWebView", "/api/me/page").put("openSurveyReportType", "LOVE"));
        open(shadowOf(home).getNextStartedActivity());
        bridge.getSurveyDetail("nobody");
        assertEquals("javascript:setSurveyDetailResult('{\"result\":\"yourfalse\",\"status\":404}')", awaitScript("setSurveyDetailResult"));
        // A refused survey request reaches the page as an error answer and leaves the screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anSdkLoginAnswersThePageWithTheTokenJson() throws Exception {
        open("k", "v");
        act("requestLoginBySDK", json("loginType", "KAKAOTALK"));
        // An SDK login answers through responseLocalData with the chosen loginType and an
        // accessToken.
        String kakao = awaitScript("responseLocalData");
        assertTrue(kakao, kakao.contains("\"loginType\":\"KAKAOTALK\"") && kakao.contains("accessToken"));

        act("requestLoginBySDK", json("loginType", "LINE"));
        // responseLocalData is already in the last script from the Kakao login, so the wait keys
        // on LINE instead.
        String line = awaitScript("\"LINE\"");
        assertTrue(line, line.contains("responseLocalData") && line.contains("accessToken"));
    }

    @Test
    public void theOpenActionsStartTheirScreensWithTheirExtras() throws Exception {
        open("k", "v");
        // The action form copies openWebView and openWebViewTitle into the started
        // BaseWebActivity's extras.
        act("openWebView", json("openWebView", "/web/a").put("openWebViewTitle", "A"));
        Intent web = started();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("/web/a", web.getStringExtra("openWebView"));
        assertEquals("A", web.getStringExtra("openWebViewTitle"));

        // The direct bridge method with a path and a title starts OpenWebActivity_, not
        // BaseWebActivity.
        bridge.openWebView("/web/tip", "Tip");
        Intent v1Web = started();
        assertEquals("com.valralin.v1.ui.base.web.OpenWebActivity_", v1Web.getComponent().getClassName());
        assertEquals("Tip", v1Web.getStringExtra("openWebViewTitle"));

        act("openInAppBrowser", json("url", "https://example.com/b"));
        // The in-app browser is started with the given URL as its intent data.
        assertEquals(Uri.parse("https://example.com/b"), started().getData());
        // openIntent starts a plain VIEW intent for a URL such as a market link.
        act("openIntent", json("url", "market://details?id=x"));
        assertEquals(Intent.ACTION_VIEW, started().getAction());

        act("openNativeView", json("viewName", "MANAGE_YOUR"));
        Intent nativeView = started();
        assertEquals("com.valralin.v1.ui.your.ManageYourActivity_", nativeView.getComponent().getClassName());
        // isV2 is passed as the string true, not as a boolean.
        assertEquals("true", nativeView.getStringExtra("isV2"));

        bridge.openReportDetail("r1");
        Intent report = started();
        assertEquals("com.valralin.v1.ui.main.report.detail.ReportDetailActivity_", report.getComponent().getClassName());
        assertEquals("r1", report.getStringExtra("openReportDetail"));

        bridge.goKakaoTalkHelp();
        assertEquals("com.valralin.v1.ui.migration.help.MigrationHelpActivity_", started().getComponent().getClassName());

        bridge.openReport("LOVE", "y1", "{}");
        Intent analyze = started();
        assertEquals("com.valralin.ui.report.analyze.AnalyzeActivity_", analyze.getComponent().getClassName());
        assertEquals("y1", analyze.getStringExtra("key_your_id"));
        // openReport also finishes the web screen after starting the analysis screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theUiActionsShowTheirEffectOnTheScreen() throws Exception {
        open("skeleton", "bg_toast");
        // Showing without a placeholder puts the WebView straight at full opacity.
        act("showWebView", json("withPlaceholder", false));
        assertEquals(1f, fragment.webView.getAlpha(), 0f);
        bridge.requestToastMessage("hello");
        act("toggleLoadingIndicator", json("isShow", true));
        // The toast is drawn into the view with id Ids.toast_message_view, and its text sits in
        // that view's first child.
        ViewGroup toast = activity.findViewById(Ids.toast_message_view);
        assertEquals("hello", ((TextView) toast.getChildAt(0)).getText().toString());
        assertNotNull(loading());
        act("toggleLoadingIndicator", json("isShow", false));
        assertNull(loading());

        // While back presses are prevented, a back press leaves the screen open.
        act("togglePreventBackPress", json("isPrevent", true));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        act("togglePreventBackPress", json("isPrevent", false));
        // With interception on, a back press is handed to the page as window.onBackPressed() and
        // the screen stays.
        act("setInterceptBackPress", json("isEnable", true));
        activity.onBackPressed();
        assertTrue(lastScript().contains("window.onBackPressed()"));
        assertFalse(activity.isFinishing());

        // close needs no params and finishes the screen.
        act("close", null);
        assertTrue(activity.isFinishing());
    }

    /** Firebase here collects nothing (no Play services): its calls are recorded instead. */
    @Implements(FirebaseAnalytics.class)
    public static class ShadowFirebaseAnalytics {
        /**
         * The list is static, so calls from every instance and every test collect in one place,
         * which is why the Home test clears it before its own checks.
         */
        static final List<String> calls = new CopyOnWriteArrayList<>();

        @Implementation
        public void logEvent(String name, android.os.Bundle params) {
            // Only a String stored under p is read, so the expected ev1 also shows that the page's
            // number 1 reached the bundle as the text 1.
            calls.add(name + (params == null ? "" : params.getString("p")));
        }

        @Implementation
        public void setUserProperty(String name, String value) {
            calls.add(name + "=" + value);
        }
    }

    @Test
    @Config(shadows = ShadowFirebaseAnalytics.class, instrumentedPackages = "com.google.firebase.analytics")
    public void aPageInHomeSwitchesTabsRefreshesHearsUserUpdatesLogsInAgainAndLogsEvents() throws Exception {
        HomeActivity home = openHome(app).get();
        JsonObject user = JsonParser.parseString(PrefsUtils.getStringValue(home, "local_user")).getAsJsonObject();
        fragment = (JsBridgeWebFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof JsBridgeWebFragment).findFirst().get();
        bridge = (JavascriptBridge) shadowOf(fragment.webView).getJavascriptInterface("SOL_BRIDGE");

        // Opening the TIP tab moves Home's pager to index 1.
        act("openTab", json("tab", "TIP"));
        await(() -> ((ViewPager) home.findViewById(R.id.home_bottom_viewpager)).getCurrentItem() == 1);

        act("subscribeUserUpdate", null);
        user.addProperty("nickname", "Nico");
        // Having subscribed first, the page should be sent the changed user through updateUser
        // after refreshHome.
        act("refreshHome", json("user", user.toString()).put("tabs", "{\"TIP\":\"\",\"STORE\":\"\"}"));
        assertTrue(awaitScript("updateUser").contains("\"nickname\":\"Nico\""));
        // The tabs map has two keys, TIP and STORE, and each key becomes one enabled tab.
        assertEquals(2, TabManager.getEnabledTabs(home).size());

        // The menu fragment in main_nav_view is a second bridge page, and the tab answer is read
        // from it.
        JsBridgeWebFragment menu = (JsBridgeWebFragment) home.getSupportFragmentManager().findFragmentById(R.id.main_nav_view);
        act("shouldRefreshHome", null);
        // The page learns the tab in view, though a tab before it is now off.
        await(() -> String.valueOf(shadowOf(menu.webView).getLastEvaluatedJavascript()).contains("\"from\":\"TIP\""));

        act("relogin", null);
        // peek waits without taking the intent, so the next line can still read its url extra.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("url").contains("login"));

        // Clearing here leaves only the two calls made below in the list.
        ShadowFirebaseAnalytics.calls.clear(); // Home sets the user's own
        // Here eventParam is sent as a nested object with a number, not as JSON text.
        act("sendAnalyticsLog", json("type", "firebase").put("data", json("eventName", "ev").put("eventParam", json("p", 1))));
        bridge.setUserProperty("plan", "free");
        // The order is kept, with the event first and then the user property.
        assertEquals(List.of("ev1", "plan=free"), ShadowFirebaseAnalytics.calls);
    }

    /** Updating the session reloads the page: the presenter first made with no view used to take the event. */
    @Test
    public void anUpdatedSessionReloadsThePage() throws Exception {
        open("k", "v");
        act("updateSession", null);

        // After updateSession the WebView's last load is the page URL again.
        assertEquals(app.server.baseUrl() + "/api/me/page", shadowOf(fragment.webView).getLastLoadedUrl());
    }

    /** The platform's result parsing, which needs a WebView provider that Robolectric lacks. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            // On RESULT_OK with data this gives the single chosen Uri; on any other result it
            // gives null.
            return resultCode == Activity.RESULT_OK && data != null ? new Uri[] {data.getData()} : null;
        }
    }

    @Test
    @Config(shadows = ShadowFileChooserParams.class)
    public void theWebScreenShowsLoadingSkeletonAndErrorAndHandlesBackFilesAndPermission() throws Exception {
        open("skeleton", "bg_toast");
        // Before loading finishes, the skeleton image is shown and the WebView is fully
        // transparent.
        assertEquals(View.VISIBLE, fragment.skeletonImage.getVisibility());
        assertEquals(0f, fragment.webView.getAlpha(), 0f);
        // After three seconds without progress, the small loading indicator appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(loading());
        // Reporting 100 percent progress starts the switch from the skeleton to the page.
        shadowOf(fragment.webView).getWebChromeClient().onProgressChanged(fragment.webView, 100);
        for (int i = 0; i < 10; i++) idle(); // frames run as the clock moves in steps
        assertNull(loading());
        // Once the frames have run, the WebView is opaque and the skeleton has faded out.
        assertEquals(1f, fragment.webView.getAlpha(), 0f);
        assertEquals(0f, fragment.skeletonImage.getAlpha(), 0f);

        // A one-cell array holds what the callback receives, since a lambda cannot assign to a
        // local variable.
        Uri[][] chosen = new Uri[1][];
        shadowOf(fragment.webView).getWebChromeClient().onShowFileChooser(fragment.webView, uris -> chosen[0] = uris, null);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri image = Uri.parse("content://media/1");
        // The chooser's result is routed back through parseResult, and the chosen image reaches
        // the callback.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
        assertEquals(image, chosen[0][0]);

        act("requestStoragePermission", null);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 103 is answered with -1, the platform's PERMISSION_DENIED, so the page is
        // told false.
        fragment.onRequestPermissionsResult(103, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {-1});
        assertTrue(lastScript().contains("onPermissionResult(false)"));

        // Error -2 with the description no host makes the WebView load the bundled error page.
        shadowOf(fragment.webView).getWebViewClient().onReceivedError(fragment.webView, -2, "no host", "x");
        assertEquals("file:///android_asset/error_page.html", shadowOf(fragment.webView).getLastLoadedUrl());

        // Nothing prevents or intercepts back presses on this screen, so a back press finishes it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
