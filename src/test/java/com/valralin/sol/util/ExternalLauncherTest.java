package com.valralin.sol.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.google.gson.Gson;
import com.valralin.sol.data.model.User;
import com.valralin.sol.facade.AppApi;
import com.valralin.sol.ui.base.MvpView;
import com.valralin.sol.util.ui.TapjoyHelper;

import app.common.LocaleHelper;
import event.AppEventBus;
import event.SharedEventBus;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The free-coin offerwall: for Japanese the Tapjoy placement is requested with loading shown and
 * the purchasing flag raised, and when the offerwall closes loading is hidden and the flag lowered;
 * other locales open the TNK ad list, which touches neither.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExternalLauncherTest {
    private Activity activity;
    private final List<String> viewCalls = new ArrayList<>();
    private final List<Object> purchasing = new ArrayList<>();
    private MvpView view;
    private AppApi api;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = (MvpView) Proxy.newProxyInstance(MvpView.class.getClassLoader(), new Class<?>[] {MvpView.class},
                (proxy, method, args) -> {
                    viewCalls.add(method.getName());
                    return null;
                });
        final User user = new Gson().fromJson("{\"id\":\"user-1\"}", User.class);
        api = (AppApi) Proxy.newProxyInstance(AppApi.class.getClassLoader(), new Class<?>[] {AppApi.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getLocalUser")) {
                        return "{\"id\":\"user-1\"}";
                    }
                    if (method.getName().equals("getUser")) {
                        return user;
                    }
                    return null;
                });
        SharedEventBus.getInstance(activity).unsubscribe("appevent_purchasing");
        SharedEventBus.getInstance(activity).register(
                (AppEventBus.Listener) result -> purchasing.add(result.getResult()), "appevent_purchasing");
    }

    @Test
    public void japaneseOfferwallRaisesThenLowersPurchasingAndHidesLoading() {
        LocaleHelper.setLocalLanguage(activity, "ja");
        TapjoyHelper.initTapjoy(activity, api);

        ExternalLauncher.showOfferWall(activity, view, "user-1");
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList("showLoading", "hideLoading"), viewCalls);
        assertTrue(purchasing.size() >= 2);
        assertEquals(true, purchasing.get(0));
        assertEquals(false, purchasing.get(purchasing.size() - 1));
    }

    @Test
    public void otherLocalesOpenTheTnkListWithoutLoadingOrPurchasing() {
        LocaleHelper.setLocalLanguage(activity, "ko");

        ExternalLauncher.showOfferWall(activity, view, "user-1");
        ShadowLooper.idleMainLooper();

        assertEquals(new ArrayList<String>(), viewCalls);
        assertEquals(new ArrayList<Object>(), purchasing);
    }
}
