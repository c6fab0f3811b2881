/*
 * Opens Home through PurchaseManagerTest's helpers and calls FCM callbacks directly on an
 * FCMListener that Robolectric builds. The token tests first configure a FirebaseApp holding a
 * token, then check that the server ends up with exactly that token, whether Home was open then or
 * opened later; the FirebaseApp is deleted afterwards. The message test applies notification
 * channels through the page's refreshHome, then sends a report message, an energy reward and a
 * logout in that order. It checks the notification and its tap, the reward dialog, and the return
 * to the splash.
 */
package com.valralin.sol.service;

import static com.valralin.sol.facade.purchase.PurchaseManagerTest.idle;
import static com.valralin.sol.facade.purchase.PurchaseManagerTest.bridgeOf;
import static com.valralin.sol.facade.purchase.PurchaseManagerTest.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.SolServerRule.await;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.ComponentDiscoveryService;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.messaging.RemoteMessage;
import com.valralin.sol.service.fcm.FCMListener;
import com.valralin.sol.ui.fragment.bridgeableweb.bridge.JavascriptBridge;
import com.valralin.sol.ui.fragment.reward.RewardDialogFragment;
import com.valralin.sol.ui.home.HomeActivity;
import com.valralin.sol.ui.splash.SplashActivity;
import com.valralin.sol.util.PrefsUtils;
import com.valralin.v1.ui.main.report.detail.ReportDetailActivity_;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.SolServerRule;

/**
 * Pushes reach the manifest's FCMListener: a new token is registered with the server (one kept from
 * before sign-in when Home opens), a message shows a notification on its channel (the server's
 * channels applied by the page) whose tap opens Home and then its report, an energy reward shows its
 * dialog in Home, and a logout push logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class FCMListenerTest {
    @Rule public final SolServerRule app = new SolServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    private static RemoteMessage push(String... pairs) {
        // Arguments alternate key and value, so an odd count throws at the last key.
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        for (int i = 0; i < pairs.length; i += 2) message.addData(pairs[i], pairs[i + 1]);
        return message.build();
    }

    /** Firebase on a device as it calls onNewToken: the app configured and the new token in its store. */
    private void firebaseHolds(String token) throws Exception {
        // Registers ComponentDiscoveryService with meta-data naming the iid and installations
        // registrars, so initializeApp finds those components.
        ServiceInfo discovery = new ServiceInfo();
        discovery.packageName = context.getPackageName();
        discovery.name = ComponentDiscoveryService.class.getName();
        discovery.metaData = new Bundle();
        for (String registrar : new String[] {"iid.Registrar", "installations.FirebaseInstallationsRegistrar"}) {
            discovery.metaData.putString("com.google.firebase.components:com.google.firebase." + registrar, ComponentRegistrar.class.getName());
        }
        shadowOf(context.getPackageManager()).addOrUpdateService(discovery);
        FirebaseApp.initializeApp(context, new FirebaseOptions.Builder().setApplicationId("1:1234567890:android:0123456789abcdef")
                .setApiKey("A" + "x".repeat(38)).setProjectId("sol").setGcmSenderId("1234567890").build());
        String version = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        // The stored entry holds the given token together with the app's current versionCode and
        // the present time.
        context.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|1234567890|*", new JSONObject()
                .put("token", token).put("appVersion", version).put("timestamp", System.currentTimeMillis()).toString()).commit();
    }

    @Test
    public void aNewTokenIsRegisteredWithTheServer() throws Exception {
        tokenReachesTheServer(true);
    }

    @Test
    public void aTokenKeptBeforeSignInIsRegisteredWhenHomeOpens() throws Exception {
        tokenReachesTheServer(false);
    }

    /** A new token reaches the server, at once with Home open, else kept until Home opens after sign-in. */
    private void tokenReachesTheServer(boolean homeOpen) throws Exception {
        // With Home already open, onNewToken can send the token at once.
        if (homeOpen) openHome(app);
        firebaseHolds("token-1");
        try {
            Robolectric.buildService(FCMListener.class).create().get().onNewToken("token-1");
            if (!homeOpen) {
                // Without Home the token is only kept in pref_registrated_id_temp; waiting for it
                // makes sure it is kept before Home opens.
                await(() -> PrefsUtils.getStringValue(context, "pref_registrated_id_temp") != null);
                openHome(app);
            }
            // The signed-in user's data sits under id 1, and its list fills once the token is
            // sent.
            await(() -> !app.server.data("1").pushTokens.isEmpty());
        } finally {
            // Deleting the default app in finally lets the next test call initializeApp again,
            // which fails while that app still exists.
            FirebaseApp.getInstance().delete();
        }

        // The token must appear once, so keeping it and later sending it do not register it twice.
        assertEquals(Collections.singletonList("token-1"), app.server.data("1").pushTokens);
    }

    @Test
    public void messagesNotifyOnTheirChannelOpenTheirReportRewardAndLogOut() throws Exception {
        ActivityController<HomeActivity> home = openHome(app);
        JavascriptBridge bridge = bridgeOf(home.get());
        // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT.
        JSONObject channel = new JSONObject().put("id", "event").put("name", "Events").put("importance", 3);
        JSONObject params = new JSONObject().put("user", new JSONObject(PrefsUtils.getStringValue(context, "local_user")))
                .put("notificationChannel", new JSONArray().put(channel));
        // refreshHome carries the saved user and the channel list, and the message below is shown
        // on the event channel it creates.
        bridge.bridge(new JSONArray().put(new JSONObject().put("bridgeName", "refreshHome").put("params", params.toString())).toString());
        idle();
        FCMListener service = Robolectric.buildService(FCMListener.class).create().get();
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A channel named normal must exist as well, besides the event channel from the page.
        assertNotNull(notifications.getNotificationChannel("normal"));

        // The openReportDetail value 5 is what the tap leads to: once Home receives the tap
        // intent, it starts the report screen with that id.
        service.onMessageReceived(push("userId", "1", "message", "Hello", "channel", "event", "openReportDetail", "5"));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("event", shown.getChannelId());
        assertEquals("Hello", shadowOf(shown).getContentText());
        assertTrue(shadowOf(shown.contentIntent).isImmutable());
        // The tap targets Home, not the report, and carries the message in its notificationIntent
        // bundle.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Hello", tap.getBundleExtra("notificationIntent").getString("message"));
        // newIntent delivers the tap to the Home already running instead of building a new one.
        home.newIntent(tap);
        Intent report = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ReportDetailActivity_.class.getName(), report.getComponent().getClassName());
        assertEquals("5", report.getStringExtra("openReportDetail"));

        service.onMessageReceived(push("userId", "1", "message", "Coins", "newEnergy", "30", "newEnergyDescription", "A gift"));
        idle();
        // The dialog is found by its reward_dialog tag in Home's own fragment manager.
        RewardDialogFragment dialog = (RewardDialogFragment) home.get().getSupportFragmentManager().findFragmentByTag("reward_dialog");
        assertEquals("30", dialog.getArguments().getString("key_reward_coin"));
        assertEquals("A gift", dialog.getArguments().getString("key_reward_coin_description"));
        // The description kept under rewardDescriptionPrefKey is cleared once the dialog shows.
        assertNull(PrefsUtils.getStringValue(context, FCMListener.rewardDescriptionPrefKey));

        service.onMessageReceived(push("logout", "true"));
        idle();
        // The logout push makes Home start an intent flagged key_logout; handing it back to Home
        // clears local_user and starts the splash.
        Intent logout = shadowOf(home.get()).getNextStartedActivity();
        assertTrue(logout.getBooleanExtra("key_logout", false));
        home.newIntent(logout);
        assertNull(PrefsUtils.getStringValue(context, "local_user"));
        assertEquals(SplashActivity.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
