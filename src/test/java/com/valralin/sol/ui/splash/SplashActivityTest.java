/*
 * Walks one first run end to end: the launcher activity from the manifest, the language page it
 * starts for a result, the login page in its WebView, Home after the page saves a user and asks
 * for MAIN, and the splash again after logout. Each step idles the main looper for half a second
 * so posted work settles. Bridge calls are sent as the JSON array of named actions that page
 * scripts pass to SOL_BRIDGE. The steps depend on their order: the local_user saved through the
 * login page is what Home's URL carries and what logout clears.
 */
package com.valralin.sol.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valralin.sol.ui.baseweb.BaseWebActivity;
import com.valralin.sol.ui.fragment.bridgeableweb.JsBridgeWebFragment;
import com.valralin.sol.ui.fragment.bridgeableweb.bridge.JavascriptBridge;
import com.valralin.sol.ui.home.HomeActivity;
import com.valralin.sol.util.PrefsUtils;
import com.valralin.soljr.R;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import server.SolServerRule;

/**
 * The app's start as a user meets it: the manifest's launcher on a first run, the language page,
 * the login page, a signed-in user on Home, and a logout back to the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule public final SolServerRule app = new SolServerRule();

    private static <T extends Activity> T start(Intent intent, Class<T> type) {
        // Builds and sets up an activity of any type, then idles 500 ms so posted work runs before
        // the caller looks at it.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    private static WebView webView(FragmentActivity activity) {
        // Returns the WebView of the first JsBridgeWebFragment found, or null while the activity
        // has none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof JsBridgeWebFragment) return fragment.getView().findViewById(R.id.base_webview);
        }
        return null;
    }

    /** The bridge object that the page's scripts reach as SOL_BRIDGE. */
    private static JavascriptBridge bridge(FragmentActivity activity) {
        return (JavascriptBridge) shadowOf(webView(activity)).getJavascriptInterface("SOL_BRIDGE");
    }

    private static String actions(String name, JSONObject params) throws Exception {
        // Produces a single-item array with params serialized as a string; for example, logout
        // with empty params gives [{"bridgeName":"logout","params":"{}"}].
        JSONObject action = new JSONObject().put("bridgeName", name).put("params", params.toString());
        return new JSONArray().put(action).toString();
    }

    @Test
    public void firstRunChoosesTheLanguageLogsInToHomeAndLogsOutToTheSplash() throws Exception {
        // launch starts the app by package name as the launcher would, and the cast requires that
        // to be SplashActivity.
        SplashActivity splash = (SplashActivity) SolServerRule.launch("com.valralin.sol");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        IntentForResult language = shadowOf(splash).getNextStartedActivityForResult();
        // On a first run the splash asks for the language first, using request code 102.
        assertEquals(102, language.requestCode);
        BaseWebActivity languagePage = start(language.intent, BaseWebActivity.class);
        // setLanguage stores the choice under local_language and finishes the language page.
        bridge(languagePage).setLanguage("ko");
        assertEquals("ko", PrefsUtils.getStringValue(splash, "local_language"));
        assertTrue(languagePage.isFinishing());

        // The OK result is delivered back by hand, after which the splash loads the login page
        // with a device id.
        shadowOf(splash).receiveResult(language.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(shadowOf(webView(splash)).getLastLoadedUrl().contains("/api/me/login/html?deviceId="));

        Map<String, String> form = new HashMap<>();
        form.put("nickname", "Ann");
        form.put("loginType", "EMAIL");
        // The user is created on the test server directly, and it is the page's saveLocalData call
        // that stores it in the app.
        String user = app.server.signUp(form).toString();
        bridge(splash).bridge(actions("saveLocalData", new JSONObject().put("local_user", user)));
        assertEquals(user, PrefsUtils.getStringValue(splash, "local_user"));
        // openNativeView with MAIN starts Home and finishes the splash.
        bridge(splash).bridge(actions("openNativeView", new JSONObject().put("viewName", "MAIN")));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, main).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(home.get().isFinishing());
        String homePage = shadowOf(webView(home.get())).getLastLoadedUrl();
        assertTrue(homePage, homePage.contains(new JSONObject(user).getString("id")));
        bridge(home.get()).bridge(actions("logout", new JSONObject()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Logout starts an activity whose intent is fed back to Home as a new intent. After that
        // the stored user is gone and Home starts the splash.
        home.newIntent(shadowOf(home.get()).getNextStartedActivity());
        assertNull(PrefsUtils.getStringValue(splash, "local_user"));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
