/*
 * Launches the main screen with a signed-in user and digs through two levels of pager fragments,
 * found by FragmentPagerAdapter's tags, to reach the tip tab's first category page. Row clicks
 * start activities, which are read off the shadow. Effects on the server, such as the click log,
 * are awaited because they arrive through requests rather than at once. The launch and nextStarted
 * helpers idle the main looper so pagers lay out and click handlers finish before anything is
 * read.
 */
package com.valralin.v1.ui.main.tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.SolServerRule.await;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.share.ApiPaths;
import com.valralin.v1.ui.main.MainActivity_;
import com.valralin.v1.ui.main.tip.category.TipCategoryFragment;
import com.valralin.v1.ui.main.tip.detail.TipDetailActivity_;
import com.valralin.v1.ui.main.tip.list.TipListActivity_;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.SolServerRule;

/**
 * The main screen's tip tab shows the server's categories as tabs after search, and its first page
 * lists the server's curation: a tip opens its detail (the click logged on the server), and the
 * series banner opens the tip list of that series.
 */
@RunWith(RobolectricTestRunner.class)
public class TipFragmentTest {

    @Rule
    public final SolServerRule app = new SolServerRule();

    @Test
    public void categoriesAndTipsFromTheServerOpenTheDetailAndTheSeries() throws Exception {
        String userId = app.signIn("Mina").get("id").getAsString();
        MainActivity_ main = launch(MainActivity_.class, null);

        TabLayout tabs = main.findViewById(ViewIds.tip_tabbar);
        // Four tabs are expected, and tab 1's custom view carries the first category name.
        await(() -> tabs.getTabCount() == 4);
        assertEquals("LOVE", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(ViewIds.tab_main_text)).getText().toString());
        // The main pager's page 0 is the tip fragment, found by the "android:switcher:<pager
        // id>:<position>" tag.
        Fragment tip = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + ViewIds.main_pager + ":0");
        // Page 1 of the tip pager, not page 0, is where the test expects the category fragment.
        Fragment firstPage = tip.getChildFragmentManager().findFragmentByTag("android:switcher:" + ViewIds.tip_viewpager + ":1");
        assertTrue(firstPage instanceof TipCategoryFragment);
        RecyclerView list = firstPage.getView().findViewById(ViewIds.tip_category_recyclerview);
        // Three tips and the series banner.
        await(() -> list.getAdapter().getItemCount() == 4);
        // Rows have no views until the list is measured and laid out, and findViewByPosition
        // returns null without them.
        layout(list);

        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent detail = nextStarted(main);
        assertEquals(TipDetailActivity_.class.getName(), detail.getComponent().getClassName());
        // The detail screen is given a path from ApiPaths rather than a full URL.
        assertEquals(ApiPaths.getTipPath(main, "1"), detail.getStringExtra("key_tip_detail_url"));
        // The click log reaches the server through a request, so its single entry is awaited.
        await(() -> app.server.data(userId).tipLogs.size() == 1);
        assertTrue(app.server.data(userId).tipLogs.get(0).contains("tipId=1"));

        // Position 3 follows the three tips and is the series banner.
        list.getLayoutManager().findViewByPosition(3).performClick();
        Intent series = nextStarted(main);
        assertEquals(TipListActivity_.class.getName(), series.getComponent().getClassName());
        RecyclerView seriesList = launch(TipListActivity_.class, series).findViewById(ViewIds.tip_category_recyclerview);
        // The series list holds one tip on the test server.
        await(() -> seriesList.getAdapter().getItemCount() == 1);
    }

    /**
     * Builds through setup and returns the activity only after a 100 ms idle; intent may be null,
     * as for the main screen.
     */
    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // A frame, so the pagers lay out their pages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    /**
     * Idles first so a click's posted work has run, then fails the test if no activity was started
     * rather than handing back null.
     */
    private static Intent nextStarted(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private static void layout(RecyclerView list) {
        // Fixed EXACTLY sizes of 1080 by 4000 px leave room for all four rows, so position 3 has a
        // view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }
}
