/*
 * Hosts the search fragment in a bare AppCompatActivity, then starts its loading by posting the
 * resume event on the shared bus, as the main screen would. The test server holds two history
 * keywords from setup and supplies three hot ones. A search is followed into the tip list screen,
 * which saves the keyword. Deletions are then checked on the server and in the visibility of the
 * history title.
 */
package com.valralin.v1.ui.main.tip.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static server.SolServerRule.await;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valralin.drawable.ViewIds;
import com.valralin.v1.ui.main.tip.list.TipListActivity_;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import event.SharedEventBus;
import server.SolServerRule;

/**
 * The search screen shows the server's history and hot keywords; a keyword opens the tip list,
 * which saves it and lists the tips found; one history keyword and then all are deleted on the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class TipSearchFragmentTest {

    @Rule
    public final SolServerRule app = new SolServerRule();

    /**
     * Set per test from the sign-in response; keys this user's search history on the server.
     */
    private String userId;

    @Before
    public void signIn() {
        userId = app.signIn("Mina").get("id").getAsString();
        // Two history keywords, which the history list must show.
        app.server.data(userId).tipSearches.addAll(Arrays.asList("friends", "family"));
    }

    @Test
    public void historyHotSearchAndDeletesReachTheServer() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme goes on before setup creates the activity, so the activity is created with the
        // app's theme.
        controller.get().setTheme(com.valralin.soljr.R.style.SOLTheme_NoActionBar);
        AppCompatActivity activity = controller.setup().get();
        TipSearchFragmentInjector fragment = new TipSearchFragmentInjector();
        // commitNow attaches the fragment at once, so its view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // The fragment's loading begins on this event, whose name carries page index 0.
        SharedEventBus.getInstance(activity).postEvent("appevent_resume_0", null);
        RecyclerView history = fragment.getView().findViewById(ViewIds.tip_search_history_list);
        RecyclerView hot = fragment.getView().findViewById(ViewIds.tip_search_hot_list);
        // Two history rows and three hot keywords from the server.
        await(() -> history.getAdapter().getItemCount() == 2 && hot.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, fragment.getView().findViewById(ViewIds.tip_search_history_title_layout).getVisibility());

        // A hot keyword is searched: the tip list opens with it, saves it and shows what it finds.
        layout(hot);
        View firstHot = hot.getLayoutManager().findViewByPosition(0);
        String keyword = ((TextView) firstHot.findViewById(ViewIds.row_tip_search_text)).getText().toString();
        // The first hot keyword on the test server.
        assertEquals("First date", keyword);
        firstHot.performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertNotNull(list);
        assertEquals(TipListActivity_.class.getName(), list.getComponent().getClassName());
        assertEquals(keyword, list.getStringExtra("arg_search_keyword"));

        TipListActivity_ listScreen = Robolectric.buildActivity(TipListActivity_.class, list).setup().get();
        // Opening the list with a keyword adds it to the server's history, so the history grows
        // from two to three.
        await(() -> app.server.data(userId).tipSearches.contains(keyword));
        RecyclerView tips = listScreen.findViewById(ViewIds.tip_category_recyclerview);
        await(() -> tips.getAdapter() != null && tips.getAdapter().getItemCount() > 0);

        // One history keyword is deleted, then all.
        layout(history);
        // The row at position 0 is deleted through its own delete button, and its keyword is read
        // from the row first.
        View row = history.getLayoutManager().findViewByPosition(0);
        String removed = ((TextView) row.findViewById(ViewIds.row_tip_search_text)).getText().toString();
        row.findViewById(ViewIds.row_tip_search_delete).performClick();
        await(() -> !app.server.data(userId).tipSearches.contains(removed));
        // Three after the search, less the one deleted, leaves two.
        assertEquals(2, app.server.data(userId).tipSearches.size());

        // The delete-all control empties the history on the server, after which the history title
        // is hidden.
        fragment.getView().findViewById(ViewIds.tip_search_history_list_delete).performClick();
        await(() -> app.server.data(userId).tipSearches.isEmpty());
        assertEquals(View.GONE, fragment.getView().findViewById(ViewIds.tip_search_history_title_layout).getVisibility());
    }

    /**
     * Gives the list a fixed 1080 × 1920 size so row views exist for findViewByPosition.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }
}
