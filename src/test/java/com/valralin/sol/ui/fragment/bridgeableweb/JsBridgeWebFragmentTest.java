package com.valralin.sol.ui.fragment.bridgeableweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.valralin.sol.Sol;
import com.valralin.sol.ui.baseweb.BaseWebActivity;
import com.valralin.sol.ui.fragment.bridgeableweb.bridge.JavascriptBridge;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SolServer;

/**
 * A page in a JsBridgeWebFragment of the app's web screen calls SOL_BRIDGE as the page does
 * (WebView runs no script here): each action reaches its effect and the answers come back to the
 * page's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeWebFragmentTest {
    private SolServer server;
    private Sol app;
    private BaseWebActivity activity;
    private JsBridgeWebFragment fragment;
    private JavascriptBridge bridge;

    @Before
    public void openPage() throws Exception {
        if (System.getProperty("http.agent") == null) {
            System.setProperty("http.agent", "test");
        }
        server = new SolServer();
        server.start("127.0.0.1", 0);
        System.setProperty("sol.baseUrl", server.baseUrl());
        app = (Sol) RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, BaseWebActivity.class).putExtra("url", server.baseUrl() + "/api/me/page");
        activity = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        idle();
        fragment = (JsBridgeWebFragment) activity.getSupportFragmentManager().getFragments().get(0);
        bridge = fragment.bridge;
    }

    @After
    public void stop() {
        System.clearProperty("sol.baseUrl");
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String actions(String name, JSONObject params) throws Exception {
        JSONObject action = new JSONObject().put("bridgeName", name);
        if (params != null) action.put("params", params.toString());
        return new JSONArray().put(action).toString();
    }

    private String lastScript() {
        idle();
        return shadowOf(fragment.webView).getLastEvaluatedJavascript();
    }

    /** Waits for the answer of a server call to reach the page's callback. */
    private String awaitScript(String callback) throws Exception {
        for (int i = 0; i < 100; i++) {
            String script = lastScript();
            if (script != null && script.contains(callback)) return script;
            Thread.sleep(50);
        }
        return lastScript();
    }

    private JSONObject signIn() throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("nickname", "ann");
        form.put("loginType", "EMAIL");
        JSONObject user = new JSONObject(server.signUp(form).toString());
        bridge.bridge(actions("saveLocalData", new JSONObject().put("local_user", user.toString())));
        return user;
    }

    @Test
    public void localDataSavedByThePageIsAnsweredToItsCallback() throws Exception {
        bridge.bridge(actions("saveLocalData", new JSONObject().put("k1", "v1")));
        bridge.bridge(actions("requestLocalData", new JSONObject().put("key", "k1").put("callback", "cb")));

        assertEquals("javascript:cb('v1')", lastScript());
    }

    @Test
    public void aPartnerAddedAndModifiedByThePageChangesTheServersListAndItsSurveyIsRead() throws Exception {
        JSONObject user = signIn();

        bridge.addYour(new JSONObject().put("nickname", "bo").toString());
        assertTrue(awaitScript("setAddYourResult").contains("\"nickname\":\"bo\""));
        assertEquals(1, server.data(user.getString("id")).yours.size());
        String yourId = server.data(user.getString("id")).yours.get(0).get("id").getAsString();

        bridge.modifyYour(yourId, new JSONObject().put("nickname", "cy").toString());
        assertTrue(awaitScript("cy").contains("setAddYourResult"));
        assertEquals("cy", server.data(user.getString("id")).yours.get(0).get("nickname").getAsString());

        fragment.getArguments().putString("openSurveyReportType", "LOVE");
        bridge.getSurveyDetail(yourId);
        String survey = awaitScript("setSurveyDetailResult");
        assertTrue(survey, survey.contains("\"reportType\":\"LOVE\",\"your\":{\"id\":\"" + yourId + "\""));
    }

    @Test
    public void anSdkLoginAnswersThePageWithTheTokenJson() throws Exception {
        bridge.bridge(actions("requestLoginBySDK", new JSONObject().put("loginType", "KAKAOTALK")));
        String kakao = awaitScript("responseLocalData");
        assertTrue(kakao, kakao.contains("\"loginType\":\"KAKAOTALK\"") && kakao.contains("accessToken"));

        bridge.bridge(actions("requestLoginBySDK", new JSONObject().put("loginType", "LINE")));
        String line = awaitScript("\"LINE\"");
        assertTrue(line, line.contains("responseLocalData") && line.contains("accessToken"));
    }

    /** The presenter made first by the fragment provider used to stay subscribed with no view. */
    @Test
    public void anUpdatedSessionReloadsThePage() throws Exception {
        bridge.bridge(actions("updateSession", null));
        idle();

        assertEquals(server.baseUrl() + "/api/me/page", shadowOf(fragment.webView).getLastLoadedUrl());
    }

    @Test
    public void aPageThatFailsToLoadShowsTheErrorPage() {
        shadowOf(fragment.webView).getWebViewClient().onReceivedError(fragment.webView, -2, "no host", "x");

        assertEquals("file:///android_asset/error_page.html", shadowOf(fragment.webView).getLastLoadedUrl());
    }

    @Test
    public void theMessengerHelpOpensItsScreen() {
        bridge.goKakaoTalkHelp();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.valralin.v1.ui.migration.help.MigrationHelpActivity_", next.getComponent().getClassName());
    }
}
