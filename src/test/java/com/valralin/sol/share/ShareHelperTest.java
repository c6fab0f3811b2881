package com.valralin.sol.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valralin.sol.ui.baseweb.BaseWebActivity;
import com.valralin.sol.ui.fragment.bridgeableweb.bridge.JavascriptBridge;
import com.valralin.v1.r.share.ShareTarget;
import com.valralin.v1.ui.base.share.ShareActivity_;
import com.valralin.v1.ui.base.share.ShareAdapter;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.SolServerRule;

/**
 * A page's openShareView opens the share sheet with the targets it names; the system target starts a
 * share of the page's text and link, or of the page's captured image when the page asks for one.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    @Rule public final SolServerRule app = new SolServerRule();

    private final Application context = RuntimeEnvironment.getApplication();

    /** The first value the app gives that is not null (a started intent is taken once). */
    public static <T> T await(Supplier<T> value) {
        AtomicReference<T> got = new AtomicReference<>();
        SolServerRule.await(() -> {
            if (got.get() == null) got.set(value.get());
            return got.get() != null;
        });
        return got.get();
    }

    /** Opens a page, has it call openShareView, and opens the share sheet the app starts for it. */
    private ShareActivity_ openShareView(boolean needCapture) throws Exception {
        Intent intent = new Intent(context, BaseWebActivity.class).putExtra("url", app.server.baseUrl() + "/api/me/page");
        BaseWebActivity web = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        WebView page = await(() -> web.findViewById(com.valralin.soljr.R.id.base_webview));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        JSONObject share = new JSONObject().put("needCapture", needCapture).put("subject", "Our report")
                .put("buttons", new JSONArray().put("KAKAOTALK").put("SYSTEM").put("FAX"))
                .put("shareMessage", "Look at us").put("shareLink", "http://example.com/r/1");
        String params = new JSONObject().put("shareObject", share).toString();
        if (needCapture) {
            // The host's WebView neither lays out nor draws, so the page's laid-out frame is captured instead.
            ShareHelper.share(web, web.findViewById(android.R.id.content), params);
        } else {
            JSONObject action = new JSONObject().put("bridgeName", "openShareView").put("params", params);
            ((JavascriptBridge) shadowOf(page).getJavascriptInterface("SOL_BRIDGE")).bridge(new JSONArray().put(action).toString());
        }

        Intent sheet = await(() -> shadowOf(web).getNextStartedActivity());
        assertEquals(ShareActivity_.class.getName(), sheet.getComponent().getClassName());
        return Robolectric.buildActivity(ShareActivity_.class, sheet).setup().get();
    }

    /** Taps the targets of the sheet and gives the share intent inside the chooser the system target starts. */
    private static Intent shareViaSystem(ShareActivity_ sheet) {
        RecyclerView list = sheet.findViewById(com.valralin.drawable.R.id.share_list);
        ShareAdapter adapter = (ShareAdapter) list.getAdapter();
        assertEquals(Arrays.asList(ShareTarget.KAKAOTALK, ShareTarget.SYSTEM), Arrays.asList(adapter.getItem(0), adapter.getItem(1)));
        assertEquals(2, adapter.getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The messenger this device lacks is listed; tapped, it is named as not installed and the sheet stays.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TextView lacking = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(sheet.getString(com.valralin.drawable.R.string.share_not_install_messenger,
                sheet.getString(com.valralin.drawable.R.string.messenger_kakaotalk)), lacking.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        assertFalse(sheet.isFinishing());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(sheet).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(sheet.isFinishing());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void theSystemTargetSharesThePagesTextAndLink() throws Exception {
        ShareActivity_ sheet = openShareView(false);
        assertEquals("Our report", ((TextView) sheet.findViewById(com.valralin.drawable.R.id.share_subject)).getText().toString());

        Intent shared = shareViaSystem(sheet);

        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("Look at us\nhttp://example.com/r/1", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aPageAskingForACaptureSharesTheCapturedImage() throws Exception {
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareActivity_ sheet = openShareView(true);
        File captured = new File(sheet.getIntent().getStringExtra("key_transition_image"));
        assertTrue(captured.length() > 0);

        Intent shared = shareViaSystem(sheet);

        Uri stream = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("image/*", shared.getType());
        assertNotNull(context.getPackageManager().resolveContentProvider(stream.getAuthority(), 0));
        assertEquals(captured.getName(), stream.getLastPathSegment());
    }
}
