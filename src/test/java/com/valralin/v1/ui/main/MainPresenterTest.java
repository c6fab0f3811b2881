package com.valralin.v1.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static server.SolServerRule.await;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;

import androidx.appcompat.app.AppCompatActivity;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.notification.AHNotification;
import com.valralin.v1.session.MainTabs;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.common.PrefHelper;
import server.SolServerRule;

/**
 * The main presenter of a signed-in user registers the push token waiting from the messaging
 * service with the server, marks a pushed notification read when its intent arrives (whatever tab
 * it names), and on the first home load sets the tabs and the notification channels and starts
 * the intro for a user with no relation status.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {

    @Rule
    public final SolServerRule app = new SolServerRule();

    @Test
    public void pushTokenIsRegisteredAndPushedIntentIsMarkedReadAndHomeSetsTheTabs() throws Exception {
        String userId = app.signIn("Mina").get("id").getAsString();

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.valralin.soljr.R.style.SOLTheme_NoActionBar);
        Activity activity = controller.setup().get();

        PrefHelper.putString2(activity, "pref_registrated_id_temp", "token-1");

        FakeMainView view = new FakeMainView();
        MainPresenter presenter = MainPresenterImpl.create(activity, null);
        presenter.attachView(view);
        presenter.onCreate(null);

        await(() -> app.server.data(userId).pushTokens.contains("token-1"));
        await(() -> "token-1".equals(PrefHelper.getString2(activity, "pref_registrated_id")));
        assertNull(PrefHelper.getString2(activity, "pref_registrated_id_temp"));

        Intent pushed = new Intent();
        pushed.putExtra("id", "n5");
        pushed.putExtra("openTab", "NOT_A_TAB");
        presenter.handleIntent(pushed);
        await(() -> app.server.data(userId).unsetPushNotifications.contains("n5"));

        NotificationManager channels = activity.getSystemService(NotificationManager.class);
        channels.createNotificationChannel(new NotificationChannel("old", "Old", NotificationManager.IMPORTANCE_LOW));
        presenter.loadTab(0);
        await(() -> view.tutorialStarted);
        // Home's channels replace the old ones; the default channel stays.
        assertNotNull(channels.getNotificationChannel("tip"));
        assertNull(channels.getNotificationChannel("old"));
        assertNotNull(channels.getNotificationChannel("normal"));
        assertEquals(1, view.drawerClosed);
        assertEquals(MainTabs.TabType.REPORT, view.tabIndexShown);
        List<MainTabs.TabType> tabs = MainTabs.getTabs(activity);
        assertEquals(4, tabs.size());
        assertEquals(MainTabs.TabType.STORE, tabs.get(3));

        presenter.onDestroy();
    }

    /** The main screen as the presenter reaches it. */
    private static final class FakeMainView implements MainView {
        boolean tutorialStarted;
        int drawerClosed;
        MainTabs.TabType tabIndexShown;

        @Override public void openProfile() { }
        @Override public void openSettings() { }
        @Override public void showLoginRequired() { }
        @Override public void openWebView(Intent intent) { }
        @Override public void showEmptyState() { }
        @Override public void showTabs(MainTabs.TabType tab) { }
        @Override public void showTabIndex(MainTabs.TabType tab) { tabIndexShown = tab; }
        @Override public void showTabState(MainTabs.TabType tab) { }
        @Override public void showProgress() { }
        @Override public void showMessage(String msg) { }
        @Override public void onResume() { }
        @Override public void refresh() { }
        @Override public void startTutorial() { tutorialStarted = true; }
        @Override public void setRefreshing(boolean b) { }
        @Override public void setBadgeCount(Integer count) { }
        @Override public void setBottomNavItems(ArrayList<AHBottomNavigationItem> items) { }
        @Override public void hideBottomNav() { }
        @Override public void closeDrawer() { drawerClosed++; }
        @Override public void showNotifications() { }
        @Override public void showNotification(AHNotification notification, int position) { }
        @Override public void setNotificationsEnabled(boolean enabled) { }
        @Override public void setTutorialPoints(List<Point> points) { }
        @Override public void onTutorialRequested(MainTabs.TabType tab) { }
        @Override public void onTutorialCompleted() { }
        @Override public void onItemInserted(Object item, int index) { }
        @Override public void showDialog(String s, DialogInterface.OnClickListener listener) { }
        @Override public void showToast2(String s, int duration) { }
        @Override public void hideLoading() { }
        @Override public void showLoading() { }
    }
}
