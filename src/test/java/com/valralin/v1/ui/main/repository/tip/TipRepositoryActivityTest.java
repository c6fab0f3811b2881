/*
 * Seeds three saved tips with their save times, then walks the saved-tips screen through listing,
 * edit mode, a confirmed delete and opening a row. The server's stored list and the adapter are
 * checked after each step. The order on screen follows the save times rather than the order the
 * tips were added.
 */
package com.valralin.v1.ui.main.repository.tip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.SolServerRule.await;
import static server.SolServerRule.row;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valralin.drawable.R;
import com.valralin.v1.share.ApiPaths;
import com.valralin.v1.ui.main.tip.detail.TipDetailActivity_;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.SolServerRule;

/**
 * The saved tips list from the server newest first, the selected ones are deleted after the
 * confirm, and a tip opens its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class TipRepositoryActivityTest {

    @Rule
    public final SolServerRule app = new SolServerRule();
    /**
     * Taken from the sign-in response; selects this user's data on the test server.
     */
    private String userId;

    @Before
    public void signIn() {
        userId = app.signIn("Mina").get("id").getAsString();
        // Saved in the order 1, 2, 3: the list shows the newest first.
        for (int i = 1; i <= 3; i++) {
            app.server.data(userId).savedTips.add(String.valueOf(i));
            // Tip i is saved at 1,600,000,000,000 + i × 1000 ms, so tip 3 is the newest and must
            // sit at position 0.
            app.server.data(userId).savedTipTimes.put(String.valueOf(i), 1_600_000_000_000L + i * 1000L);
        }
    }

    @Test
    public void listsNewestFirstDeletesSelectedAfterConfirmAndOpensOne() throws Exception {
        TipRepositoryActivity_ activity = Robolectric.buildActivity(TipRepositoryActivity_.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.repository_recyclerview);
        TipRepositoryAdapter adapter = (TipRepositoryAdapter) list.getAdapter();
        await(() -> adapter.getItemCount() == 3);
        assertEquals("3", adapter.getItem(0).getTip().getId());

        activity.findViewById(R.id.toolbar_edit).performClick();
        // Idles briefly so the screen enters selection mode before rows are clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // Rows 0 and 1 are tips 3 and 2, which leaves only tip 1.
        row(list, 0).performClick();
        row(list, 1).performClick();
        activity.findViewById(R.id.repository_recyclerview_snackbar).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The server is checked first; the adapter is awaited afterwards because it refreshes once
        // the delete returns.
        await(() -> app.server.data(userId).savedTips.size() == 1);
        assertEquals("1", app.server.data(userId).savedTips.get(0));
        await(() -> adapter.getItemCount() == 1);
        // The screen leaves selection mode once the delete completes.
        assertTrue(!adapter.isSelectionMode());

        // Tip 1 is now the only row, so the detail screen must load its tip path.
        row(list, 0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TipDetailActivity_.class.getName(), opened.getComponent().getClassName());
        TipDetailActivity_ detail = Robolectric.buildActivity(TipDetailActivity_.class, opened).setup().get();
        assertEquals(app.server.baseUrl() + ApiPaths.getTipPath(activity, "1"),
                shadowOf((WebView) detail.findViewById(R.id.tip_detail_webview)).getLastLoadedUrl());
    }
}
