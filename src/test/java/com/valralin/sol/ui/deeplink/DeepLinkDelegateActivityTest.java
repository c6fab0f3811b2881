/*
 * Each link goes through the same path a real launch takes. A VIEW intent is resolved by the
 * package manager, its DeepLinkDelegateActivity is run, and the Home intent it starts is run in
 * turn. open returns the first intent Home starts that names a component. The single test stores a
 * server-created user as local_user first, with the TUTORIAL entry removed from its notifications,
 * and then checks three link forms in turn.
 */
package com.valralin.sol.ui.deeplink;

import static com.valralin.sol.facade.purchase.PurchaseManagerTest.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.valralin.sol.ui.baseweb.BaseWebActivity;
import com.valralin.sol.ui.home.HomeActivity;
import com.valralin.sol.util.PrefsUtils;
import com.valralin.v1.ui.main.report.detail.ReportDetailActivity_;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SolServerRule;

/**
 * A deep link opened from outside reaches the manifest's DeepLinkDelegateActivity, which hands it
 * to Home; Home opens the link's screen: a report, or the tip page of a post or Kakao link.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkDelegateActivityTest {
    @Rule public final SolServerRule app = new SolServerRule();

    /** The screen Home opens for the link, and its intent. */
    private Intent open(String link) {
        // Restricting the intent to this package means the resolution check exercises this app's
        // manifest filter and nothing else installed.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        view.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(DeepLinkDelegateActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(view, 0).activityInfo.name);
        DeepLinkDelegateActivity delegate = Robolectric.buildActivity(DeepLinkDelegateActivity.class, view).setup().get();
        // The delegate does not open the target screen itself; its only started intent checked
        // here is the one for Home.
        Intent home = shadowOf(delegate).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        // Gives Home time to act on the link it was handed.
        idle();
        Intent next;
        // Intents with no component are skipped by the empty loop body; the result is the first
        // explicit intent, or null once none are left.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() == null) { }
        return next;
    }

    @Test
    public void eachLinkFormOpensItsScreen() {
        // signIn creates the user on the test server, and the JSON is saved under local_user so
        // Home starts as that user.
        JsonObject user = app.signIn("Nick");
        user.getAsJsonObject("notifications").remove("TUTORIAL");
        PrefsUtils.putValue(RuntimeEnvironment.getApplication(), "local_user", user.toString());

        // The path segment 7 comes through unchanged as the string extra openReportDetail.
        Intent report = open("soljr://report/7");
        assertEquals(ReportDetailActivity_.class.getName(), report.getComponent().getClassName());
        assertEquals("7", report.getStringExtra("openReportDetail"));

        // The link parameter is URL-encoded into the tip link path, with : becoming %3A and /
        // becoming %2F.
        Intent post = open("soljr://post/url?link=https://site-kr.example/tip/3");
        assertEquals(BaseWebActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("/api/1/tip/link?link=https%3A%2F%2Fsite-kr.example%2Ftip%2F3", post.getStringExtra("openWebView"));

        // The Kakao form carries the target URL as the whole query, with no parameter name, yet it
        // ends in the same tip link form as the post link.
        Intent kakao = open("kakaoappkey://kakaolink?https://site-jp.example/tip/4");
        assertEquals("/api/1/tip/link?link=https%3A%2F%2Fsite-jp.example%2Ftip%2F4", kakao.getStringExtra("openWebView"));
    }
}
