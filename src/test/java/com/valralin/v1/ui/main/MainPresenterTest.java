package com.valralin.v1.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static server.SolServerRule.await;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.valralin.v1.session.MainTabs;
import com.valralin.v1.ui.intro.login.IntroActivity_;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import app.common.PrefHelper;
import server.SolServerRule;

/**
 * The main screen, opened from the v1 launcher by a signed-in user, registers the push token the
 * messaging service kept before the shell opened, marks a pushed notification read when its intent
 * arrives (whatever tab it names), and on the first home load sets the tabs and the notification
 * channels and starts the intro for a user with no relation status.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {

    @Rule
    public final SolServerRule app = new SolServerRule();

    @Test
    public void keptPushTokenIsRegisteredPushedIntentIsMarkedReadAndHomeSetsTheTabs() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String userId = app.signIn("Mina").get("id").getAsString();
        PrefHelper.putString2(context, "pref_registrated_id_temp", "token-1");
        NotificationManager channels = context.getSystemService(NotificationManager.class);
        channels.createNotificationChannel(new NotificationChannel("old", "Old", NotificationManager.IMPORTANCE_LOW));

        ActivityController<MainActivity_> controller = MainActivityTest.launch();
        MainActivity_ activity = controller.get();

        await(() -> app.server.data(userId).pushTokens.contains("token-1"));
        await(() -> "token-1".equals(PrefHelper.getString2(activity, "pref_registrated_id")));
        assertNull(PrefHelper.getString2(activity, "pref_registrated_id_temp"));

        // Home's channels replace the old ones; the default channel stays.
        assertNotNull(channels.getNotificationChannel("tip"));
        assertNull(channels.getNotificationChannel("old"));
        assertNotNull(channels.getNotificationChannel("normal"));
        List<MainTabs.TabType> tabs = MainTabs.getTabs(activity);
        assertEquals(MainTabs.TabType.STORE, tabs.get(3));
        IntentForResult intro = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(IntroActivity_.class.getName(), intro.intent.getComponent().getClassName());
        assertEquals(1, intro.requestCode);

        controller.newIntent(new Intent().putExtra("id", "n5").putExtra("openTab", "NOT_A_TAB"));
        await(() -> app.server.data(userId).unsetPushNotifications.contains("n5"));
    }
}
