package com.valralin.v1.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.google.gson.JsonObject;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.api.AccountService;
import com.valralin.v1.session.SharedUserSession;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.api.AppApiClient;
import server.SolServer;

/**
 * The main screen of a signed-in user shows the bottom tabs the server's home gives, its pager
 * follows the tab chosen (the store tab included), and the drawer lists the profile header and
 * the menu rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityTest {

    private SolServer server;

    @Before
    public void startServer() throws IOException {
        if (System.getProperty("http.agent") == null) {
            System.setProperty("http.agent", "test");
        }
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
        server = new SolServer();
        server.start("127.0.0.1", 0);
        System.setProperty("sol.baseUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("sol.baseUrl");
        server.stop();
    }

    @Test
    public void homeGivesTheTabsThePagerFollowsThemAndTheDrawerListsTheMenu() throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("nickname", "Mina");
        JsonObject user = server.signUp(form);
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> login = new HashMap<>();
        login.put("uniqId", user.get("uniqId").getAsString());
        login.put("storedToken", user.get("storedToken").getAsString());
        SharedUserSession.getInstance(app).saveUser(
                AppApiClient.getInstance(app).create(AccountService.class).login(login).blockingFirst());

        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class);
        controller.get().setTheme(com.valralin.soljr.R.style.SOLTheme_NoActionBar);
        MainActivity_ activity = controller.setup().get();

        AHBottomNavigation tabs = activity.findViewById(ViewIds.main_bottom_navigator);
        AHBottomNavigationViewPager pager = activity.findViewById(ViewIds.main_pager);
        assertNotNull(pager.getAdapter());
        // Home's tabs (TIP, REPORT, COMMUNITY, STORE) replace the default three.
        await(() -> tabs.getItemsCount() == 4);
        tabs.setCurrentItem(1);
        assertEquals(1, pager.getCurrentItem());
        tabs.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());

        RecyclerView menu = activity.findViewById(ViewIds.main_nav_recyclerview);
        assertEquals(activity.<com.google.android.material.navigation.NavigationView>findViewById(ViewIds.main_nav_view)
                .getMenu().size() + 1, menu.getAdapter().getItemCount());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
