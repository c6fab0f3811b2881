/*
 * Builds the tip detail screen from intents that carry one of three extras (detail URL, comment
 * URL or shared link) and calls its SOL_BRIDGE object in place of the page's script. Bridge calls
 * change toolbar views only after the main looper idles, so each group of calls is followed by
 * idle before any text is read. Toolbar clicks are checked by the javascript: URL they load into
 * the web view, and calls that open screens by the next started intent. Screens are built through
 * launch, which only creates them.
 */
package com.valralin.v1.ui.main.tip.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static server.SolServerRule.await;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valralin.drawable.ViewIds;
import com.valralin.v1.ui.base.share.ShareActivity_;
import com.valralin.v1.ui.main.tip.list.TipListActivity_;

import java.net.URLEncoder;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.SolServerRule;

/**
 * The tip page drives the detail screen through SOL_BRIDGE: its counts land in the toolbar's own
 * slots, the toolbar's buttons go back to the page as scripts, its share opens the share screen and
 * its category link the tip list of that category. A shared tip link opens through the server's link
 * page.
 */
@RunWith(RobolectricTestRunner.class)
public class TipDetailBridgeTest {

    @Rule
    public final SolServerRule app = new SolServerRule();

    @Test
    public void pageCountsHeartCommentShareAndCategoryGoThroughTheBridge() throws Exception {
        // The signed-in user lets the category list below fetch its tips; the comment test runs
        // without one.
        app.signIn("Mina");
        // A relative path, which the screen prefixes with the server base.
        Intent intent = new Intent().putExtra("key_tip_detail_url", "/tip/1");
        TipDetailActivity_ activity = launch(intent);

        WebView webView = activity.findViewById(com.valralin.drawable.R.id.tip_detail_webview);
        assertEquals(app.server.baseUrl() + "/tip/1", shadowOf(webView).getLastLoadedUrl());
        TipDetailBridge bridge = (TipDetailBridge) shadowOf(webView).getJavascriptInterface("SOL_BRIDGE");
        assertNotNull(bridge);

        // The page's order: like, comment, chat, heart, share.
        bridge.setTipCount("12", "3", "9", "false", "5");
        // Bridge calls post their view updates, so the looper must run before the text is read.
        idle();
        // Like, chat and share counts land in their toolbar views; no slot is checked here for the
        // 9 or the false.
        assertEquals("12", text(activity, ViewIds.toolbar_like));
        assertEquals("3", text(activity, ViewIds.toolbar_chat));
        assertEquals("5", text(activity, ViewIds.toolbar_share));

        // setHeart replaces only the like count and setComment only the chat count, so share keeps
        // the 5 from the earlier call.
        bridge.setHeart("13", "true");
        bridge.setComment("4");
        idle();
        assertEquals("13", text(activity, ViewIds.toolbar_like));
        assertEquals("4", text(activity, ViewIds.toolbar_chat));
        assertEquals("5", text(activity, ViewIds.toolbar_share));

        // The wrapper views, not the count views, take the clicks.
        activity.findViewById(ViewIds.toolbar_like_wrapper).performClick();
        idle();
        // Each toolbar button sends its own name to the page's onClickButton, with null as the
        // second argument.
        assertEquals("javascript:onClickButton('HEART', null)", shadowOf(webView).getLastLoadedUrl());
        activity.findViewById(ViewIds.toolbar_chat_wrapper).performClick();
        idle();
        assertEquals("javascript:onClickButton('COMMENT', null)", shadowOf(webView).getLastLoadedUrl());

        // The bridge takes a JSON string with needCapture, shareCount and title.
        bridge.openShareView("{\"needCapture\":false,\"shareCount\":\"6\",\"title\":\"First date\"}");
        idle();
        assertEquals(ShareActivity_.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The page's category link opens the tip list of that category from the server.
        bridge.openCategory("FRIEND");
        // The started intent is read without idling, so openCategory starts the screen within the
        // call.
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals(TipListActivity_.class.getName(), category.getComponent().getClassName());
        TipListActivity_ list = Robolectric.buildActivity(TipListActivity_.class, category).setup().get();
        RecyclerView tips = list.findViewById(ViewIds.tip_category_recyclerview);
        await(() -> tips.getAdapter() != null && tips.getAdapter().getItemCount() > 0);
        // The server holds exactly one tip for this category.
        assertEquals(1, tips.getAdapter().getItemCount());
    }

    @Test
    public void commentLinkOpensCommentModeTitledWithTheCount() {
        Intent intent = new Intent().putExtra("key_tip_detail_url", "/tip/1");
        TipDetailActivity_ activity = launch(intent);
        TipDetailBridge bridge = (TipDetailBridge) shadowOf((WebView) activity.findViewById(
                com.valralin.drawable.R.id.tip_detail_webview)).getJavascriptInterface("SOL_BRIDGE");

        // A comment path opens another detail screen, carrying the path as key_tip_comment_url
        // instead of the detail URL.
        bridge.openWebView("/tip/1/comment");
        Intent comment = shadowOf(activity).getNextStartedActivity();
        assertEquals(TipDetailActivity_.class.getName(), comment.getComponent().getClassName());
        assertEquals("/tip/1/comment", comment.getStringExtra("key_tip_comment_url"));

        TipDetailActivity_ commentScreen = launch(comment);
        // Only the third argument, the comment count, is given; the title formats 1234 with a
        // grouping separator as 1,234 inside the comment unit string.
        commentScreen.updateTipState(null, null, "1234", null, null);
        idle();
        TextView title = commentScreen.findViewById(ViewIds.toolbar_title);
        assertEquals(commentScreen.getString(com.valralin.drawable.StringIds.tip_detail_comment_unit, "1,234"),
                title.getText().toString());
    }

    @Test
    public void aSharedTipLinkOpensThroughTheServersLinkPageWithItsOwnScheme() throws Exception {
        String userId = app.signIn("Mina").get("id").getAsString();
        // The link contains a space; the assertion expects it as a plus, and the whole link
        // URL-encoded as the link query parameter under the user's tip link path.
        TipDetailActivity_ activity = launch(new Intent().putExtra("key_tip_detail_url_link", "https://site-kr.example/tip/first date"));
        WebView webView = activity.findViewById(com.valralin.drawable.R.id.tip_detail_webview);
        assertEquals(app.server.baseUrl() + "/api/" + userId + "/tip/link?link="
                + URLEncoder.encode("https://site-kr.example/tip/first+date", "UTF-8"), shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Returns the created activity; its web view has already loaded the page the intent names.
     */
    private static TipDetailActivity_ launch(Intent intent) {
        // Created only: the page's loading animation never ends, so the screen is not made visible.
        return Robolectric.buildActivity(TipDetailActivity_.class, intent).create().get();
    }

    /**
     * Reads a toolbar text view's text as a plain string.
     */
    private static String text(TipDetailActivity_ activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main looper 100 ms ahead so posted UI updates apply.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
