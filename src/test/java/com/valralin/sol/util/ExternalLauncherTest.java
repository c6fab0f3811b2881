/*
 * Calls purchaseReward on Home's bridge twice, first with the local language set to ja and then to
 * ko, and records each value posted on appevent_purchasing. The helpers shared from the purchase
 * manager test open Home, find its bridge, idle the looper and search the view tree. The Japanese
 * call must post true followed by false twice and leave no loading view. The Korean call must set
 * the TNK session's user name and also leave no loading view.
 */
package com.valralin.sol.util;

import static com.valralin.sol.facade.purchase.PurchaseManagerTest.find;
import static com.valralin.sol.facade.purchase.PurchaseManagerTest.idle;
import static com.valralin.sol.facade.purchase.PurchaseManagerTest.bridgeOf;
import static com.valralin.sol.facade.purchase.PurchaseManagerTest.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import com.tapjoy.u;
import com.tnkfactory.ad.TnkSession;
import com.valralin.sol.ui.fragment.bridgeableweb.bridge.JavascriptBridge;
import com.valralin.sol.ui.home.HomeActivity;
import com.valralin.sol_core.view.SmallLoadingView;

import app.common.LocaleHelper;
import event.AppEventBus;
import event.SharedEventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SolServerRule;

/**
 * A page in Home asks for free coins (SOL_BRIDGE purchaseReward): Japanese users get the Tapjoy
 * offerwall, with loading and the purchasing flag raised until it closes; others the TNK ad list.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalLauncherTest {
    @Rule public final SolServerRule app = new SolServerRule();

    @Test
    public void japaneseUsersGetTheTapjoyOfferwallAndOthersTheTnkAdList() {
        // The language is switched between the two calls, so the offer screen is chosen per call
        // rather than once when Home opens.
        LocaleHelper.setLocalLanguage(RuntimeEnvironment.getApplication(), "ja");
        List<Object> purchasing = new ArrayList<>();
        // The listener is registered before Home opens, so no posted value is missed.
        SharedEventBus.getInstance(RuntimeEnvironment.getApplication()).register(
                (AppEventBus.Listener) result -> purchasing.add(result.getResult()), "appevent_purchasing");
        HomeActivity home = openHome(app).get();
        JavascriptBridge bridge = bridgeOf(home);

        bridge.purchaseReward();
        idle();

        // The first call posts exactly three values, in this order.
        assertEquals(Arrays.asList(true, false, false), purchasing);
        assertEquals("1", u.getUserId());
        assertNull(find(home.getWindow().getDecorView(), SmallLoadingView.class));

        LocaleHelper.setLocalLanguage(RuntimeEnvironment.getApplication(), "ko");
        bridge.purchaseReward();
        idle();

        // The second call sets the TNK session's user name to 1.
        assertEquals("1", TnkSession.getUserName());
        assertNull(find(home.getWindow().getDecorView(), SmallLoadingView.class));
    }
}
