/*
 * Opens Home as a signed-in user by driving the splash screen's SOL_BRIDGE, then calls
 * purchaseItem on the bridge of Home's web page and waits with the rule's await for the outcome on
 * screen. openHome, bridgeOf, find and idle are public static, and FCMListenerTest reuses them. An
 * unpaid purchase must show one of two error texts, remove the small loading view and leave the
 * server with no purchases. Inside PaidStore.paid the test checks the unsold-item error, the
 * reward dialog's amount, the registered and consumed purchase, and the logged purchase event.
 */
package com.valralin.sol.facade.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.SolServerRule.await;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.PaidStore;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valralin.sol.ui.fragment.bridgeableweb.bridge.JavascriptBridge;
import com.valralin.sol.ui.fragment.reward.RewardDialogFragment;
import com.valralin.sol.ui.home.HomeActivity;
import com.valralin.sol.util.LanguageUtils;
import com.valralin.sol.util.PrefsUtils;
import com.valralin.sol_core.view.SmallLoadingView;
import com.valralin.soljr.R;

import java.time.Duration;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import server.SolServerRule;

/**
 * The store page in Home buys an item through SOL_BRIDGE purchaseItem. The billing stand-in answers
 * unpaid under the host, so the page gets its error message; with the store set to paid by this
 * test's PaidStore, the server registers the purchase, it is consumed, logged at its price and the
 * reward dialog shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {
    @Rule public final SolServerRule app = new SolServerRule();

    /**
     * count plus plusCount is the reward asserted later: 100 + 20 = 120.
     */
    private static final String ITEM = "{\"item\":\"coin_100\",\"count\":100,\"plusCount\":20}";

    /**
     * Advances the main looper's clock by 100 ms, running whatever falls due.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Home for a signed-in user past the tutorial, from the launcher: the login page signs in and opens it. */
    public static ActivityController<HomeActivity> openHome(SolServerRule app) {
        JsonObject user = app.signIn("Nick");
        // Removing TUTORIAL from the notifications makes the saved user one who is past the
        // tutorial.
        user.getAsJsonObject("notifications").remove("TUTORIAL");
        // A saved language lets the splash go on without the language page; an existing choice is
        // kept.
        if (!LanguageUtils.hasSavedLanguage(RuntimeEnvironment.getApplication())) {
            PrefsUtils.putValue(RuntimeEnvironment.getApplication(), "local_language", "ko");
        }
        FragmentActivity splash = (FragmentActivity) SolServerRule.launch("com.valralin.sol");
        idle();
        JsonObject saved = new JsonObject();
        saved.addProperty("local_user", user.toString());
        // The user goes in as a JSON string under local_user, in the form a page's saveLocalData
        // sends.
        bridgeOf(splash).bridge(action("saveLocalData", saved));
        JsonObject main = new JsonObject();
        main.addProperty("viewName", "MAIN");
        // openNativeView with MAIN makes the splash start Home, and that captured intent builds
        // the HomeActivity below.
        bridgeOf(splash).bridge(action("openNativeView", main));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        idle();
        return home;
    }

    /** A page's SOL_BRIDGE.bridge call of one action. */
    private static String action(String name, JsonObject params) {
        // params is nested as an encoded string, not an object, and the single action is wrapped
        // in an array, the shape bridge() takes.
        JsonObject action = new JsonObject();
        action.addProperty("bridgeName", name);
        action.addProperty("params", params.toString());
        JsonArray actions = new JsonArray();
        actions.add(action);
        return actions.toString();
    }

    /** The bridge of the screen's first web page. */
    public static JavascriptBridge bridgeOf(FragmentActivity home) {
        // Only fragments whose view exists are searched, in the manager's order; the first
        // WebView's SOL_BRIDGE is returned, and no WebView at all fails the test.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            WebView web = f.getView() == null ? null : find(f.getView(), WebView.class);
            if (web != null) return (JavascriptBridge) shadowOf(web).getJavascriptInterface("SOL_BRIDGE");
        }
        throw new AssertionError("no web page in Home");
    }

    public static <T extends View> T find(View v, Class<T> type) {
        // Depth-first over the tree, root included, returning the first view of the given type, or
        // null.
        if (type.isInstance(v)) return type.cast(v);
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static boolean hasText(View v, String text) {
        // Matches the whole text exactly, not a substring.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (!(v instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void unpaidPurchaseEndsInItsErrorWithLoadingGone() {
        HomeActivity home = openHome(app).get();
        JavascriptBridge bridge = bridgeOf(home);

        bridge.purchaseItem(ITEM);
        // The store's refusal comes at the purchase, or before it when the connection has already failed.
        View root = home.getWindow().getDecorView();
        await(() -> hasText(root, home.getString(R.string.err_purchasefalse))
                || hasText(root, home.getString(R.string.err_purchasefalse_init)));
        // The loading view must be gone from the tree, not merely hidden, for find to return null.
        assertNull(find(root, SmallLoadingView.class));
        assertTrue(app.server.purchases().isEmpty());
    }

    private static RewardDialogFragment reward(HomeActivity home) {
        // Searches one level down, in each top-level fragment's child manager, where the reward
        // dialog is found.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (c instanceof RewardDialogFragment) return (RewardDialogFragment) c;
            }
        }
        return null;
    }

    @Test
    public void anItemTheStoreDoesNotSellEndsInAnErrorAndAPaidPurchaseIsRegisteredConsumedAndRewarded() {
        // With Facebook debug logging of app events on, the purchase event reaches the log that
        // the last assertion reads.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        PaidStore.paid(() -> {
            HomeActivity home = openHome(app).get();
            JavascriptBridge bridge = bridgeOf(home);
            // Waits for the store connection that Home's restore opens before any purchase is
            // made.
            await(() -> PaidStore.connected); // Home's restore connects

            // An item the store does not sell must end in the plain purchase error.
            bridge.purchaseItem("{\"item\":\"gone\",\"count\":5}");
            await(() -> hasText(home.getWindow().getDecorView(), home.getString(R.string.err_purchasefalse)));

            bridge.purchaseItem(ITEM);
            await(() -> reward(home) != null);
            RewardDialogFragment dialog = reward(home);
            assertEquals("120", dialog.getArguments().getString("key_reward_coin"));
            assertEquals(1, app.server.purchases().size());
            // Exactly one consume, of the token for coin_100.
            assertEquals(Collections.singletonList("token-coin_100"), PaidStore.consumed);
            // The purchase event must carry 1.99 as its value to sum.
            assertTrue(ShadowLog.getLogsForTag("FacebookSDK.AppEvents").stream()
                    .anyMatch(log -> log.msg.contains("\"fb_mobile_purchase\"") && log.msg.contains("\"_valueToSum\":1.99")));
        });
    }
}
