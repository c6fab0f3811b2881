/*
 * Exercises MigrationActivity as the app's share target. share writes the given lines to a temp
 * file, sends the file as an ACTION_SEND stream, and lets the package manager pick the target
 * before building the activity, so the manifest's filter is part of what is tested. Success is
 * then checked through the page's SOL_BRIDGE object and the uploads the test server kept. Failure
 * is checked through the dialog shown and the activity finishing once it is confirmed. await is
 * given suppliers that return null until ready, and its result is used as the value.
 */
package com.valralin.sol.ui.migration;

import static com.valralin.sol.share.ShareHelperTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valralin.sol.ui.fragment.bridgeableweb.bridge.JavascriptBridge;
import com.valralin.soljr.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.SolServerRule;

/**
 * A chat export shared into the app reaches the manifest's share target, which opens the add-message
 * page for the partner named in the file; the page's prepareAddMessage uploads the export and the
 * page gets the server's answer. Without a signed-in user, storage or a session the app says so and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MigrationActivityTest {
    @Rule public final SolServerRule app = new SolServerRule();

    /**
     * The application context is used both to resolve the share target and to read the expected
     * message strings.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    private MigrationActivity share(String... lines) throws Exception {
        File export = File.createTempFile("chat", ".txt");
        // The lines are joined with newlines and written as UTF-8, so an upload can be compared
        // byte for byte with the same join.
        Files.write(export.toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(export));
        // If no activity accepts a text/plain send, resolveActivity gives null and the test fails
        // here.
        ActivityInfo target = context.getPackageManager().resolveActivity(send, 0).activityInfo;
        send.setClassName(target.packageName, target.name);
        return Robolectric.buildActivity(MigrationActivity.class, send).setup().get();
    }

    /** Then the page's addMessage waits for the next export; shared then, it goes to the open page, which uploads it. */
    @Test
    public void aSharedExportOpensItsPartnersPageWhichUploadsItAndTheNextWhileThePageWaits() throws Exception {
        String userId = app.signIn("Mina").get("id").getAsString();
        // Storage permissions are granted up front. The partner Joon, named in the first line, is
        // expected in the page URL as yourNickname.
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] lines = {"KakaoTalk Chats with Joon", "", "2020. 1. 1. 10:00, Joon : hi", "2020. 1. 1. 10:01, Mina : hello"};

        MigrationActivity activity = share(lines);
        // The WebView exists only once the activity has added its page, so both the view and its
        // first URL are awaited.
        WebView page = await(() -> activity.findViewById(R.id.base_webview));
        String url = await(() -> shadowOf(page).getLastLoadedUrl());
        assertEquals(app.server.baseUrl() + "/api/" + userId + "/message/add?yourNickname=Joon", url);

        JavascriptBridge bridge = (JavascriptBridge) shadowOf(page).getJavascriptInterface("SOL_BRIDGE");
        // prepareAddMessage with partner id 7 triggers the upload, and the page's answer comes
        // back as evaluated javascript.
        bridge.prepareAddMessage("7");
        String answer = await(() -> {
            String script = shadowOf(page).getLastEvaluatedJavascript();
            // Other scripts may be evaluated first, so only one starting with setAddMessageResult
            // ends the wait.
            return script != null && script.startsWith("javascript:setAddMessageResult") ? script : null;
        });

        assertTrue(answer, answer.contains("yourId"));
        // The server keeps each upload under the path and query it was sent to, here yourId=7, and
        // the body is the exported text unchanged.
        byte[] held = app.server.data(userId).uploads.get("message/add?yourId=7");
        assertEquals(String.join("\n", lines), new String(held, StandardCharsets.UTF_8));

        // After addMessage with yourId 8, the next share finishes its own activity at once, and
        // its export is uploaded through the open page.
        bridge.addMessage("{\"yourId\":\"8\"}");
        MigrationActivity second = share("KakaoTalk Chats with Joon", "2020. 1. 2. 09:00, Joon : again");
        assertTrue(second.isFinishing());
        byte[] next = await(() -> app.server.data(userId).uploads.get("message/add?yourId=8"));
        // The second upload holds only its own two lines and nothing from the first export.
        assertEquals("KakaoTalk Chats with Joon\n2020. 1. 2. 09:00, Joon : again", new String(next, StandardCharsets.UTF_8));
    }

    /** Says what stops the import, opens no page, and closes once confirmed. */
    private static void assertSaidAndClosed(MigrationActivity activity, String message) throws Exception {
        // Waits for the dialog, then checks its message and that nothing sits in base_frame.
        AlertDialog said = await(() -> (AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(message, ((TextView) said.findViewById(android.R.id.message)).getText().toString());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.base_frame));
        // The neutral button confirms, and after a short looper idle the activity is finishing.
        said.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.isFinishing());
        // Clearing the dialog record makes the next call wait for a new dialog instead of finding
        // this one.
        ShadowDialog.reset();
    }

    /** No user, storage refused, or a session that can't be refreshed (the page needs one to upload). */
    @Test
    public void withoutAUserStorageOrSessionTheAppSaysSoAndCloses() throws Exception {
        // No one has signed in yet, so the first share stops on login.
        assertSaidAndClosed(share("KakaoTalk Chats with Joon"), context.getString(R.string.migration_not_login));

        String userId = app.signIn("Mina").get("id").getAsString();
        MigrationActivity refused = share("KakaoTalk Chats with Joon");
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Permissions are not granted for this share, so the test feeds a denial for both storage
        // permissions into the callback with request code 0.
        refused.onRequestPermissionsResult(0, storage, new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertSaidAndClosed(refused, context.getString(R.string.denied_permission_storage));

        // Changing the user's storedToken on the server leaves the app's session unable to
        // refresh. Storage is granted this time, so the session is the only remaining cause.
        app.server.user(userId).addProperty("storedToken", "changed on another device");
        shadowOf(context).grantPermissions(storage);
        assertSaidAndClosed(share("KakaoTalk Chats with Joon"), context.getString(R.string.err_session_expired));
    }
}
