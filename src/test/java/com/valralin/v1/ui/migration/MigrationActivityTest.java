/*
 * Writes a chat export to a temp file and shares it with ACTION_SEND. It checks that the manifest
 * routes the share to MigrationActivity_, then drives the activity's web page through its bridge.
 * The page URL carries the partner name taken from the export's first line. addMessage's JSON
 * supplies yourId, which appears in the upload path, and the answer comes back as a javascript:
 * URL loaded into the page.
 */
package com.valralin.v1.ui.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.SolServerRule.await;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.valralin.drawable.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SolServerRule;

/**
 * A chat export shared to the manifest's v1 migration screen opens the add-message page for the
 * partner named in the file, and the page's addMessage uploads the export (FileUploader) and gets
 * the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class MigrationActivityTest {
    /**
     * Each test gets a fresh fake server, which records uploads per user.
     */
    @Rule public final SolServerRule app = new SolServerRule();

    @Test
    public void aSharedExportOpensItsPartnersPageWhoseAddMessageUploadsIt() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        String userId = app.signIn("Mina").get("id").getAsString();
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The export's first line names the partner; the assertion on the page URL expects that
        // name as yourNickname.
        String chat = "KakaoTalk Chats with Joon\n2020. 1. 1. 10:00, Joon : hi";
        File export = File.createTempFile("chat", ".txt");
        Files.write(export.toPath(), chat.getBytes(StandardCharsets.UTF_8));
        // The file's URI travels in EXTRA_STREAM, and its text/plain type decides which manifest
        // targets match.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(export));

        // The share sheet lists the manifest's targets for a text export; the user picks the v1 one.
        String target = null;
        for (ResolveInfo entry : context.getPackageManager().queryIntentActivities(send, 0)) {
            // Of all the matching targets, the last one whose class is in the v1 package is kept,
            // and the assertion requires it to be MigrationActivity_.
            if (entry.activityInfo.name.startsWith("com.valralin.v1.")) target = entry.activityInfo.name;
        }
        assertEquals(MigrationActivity_.class.getName(), target);
        // setClassName turns the share into an explicit intent for the chosen target.
        MigrationActivity_ activity = Robolectric.buildActivity(MigrationActivity_.class, send.setClassName(context, target)).setup().get();
        WebView page = activity.findViewById(R.id.migration_webview);
        await(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(app.server.baseUrl() + "/api/" + userId + "/message/add?yourNickname=Joon", shadowOf(page).getLastLoadedUrl());

        ((MigrationBridge) shadowOf(page).getJavascriptInterface("SOL_BRIDGE")).addMessage("{\"yourId\":\"7\"}");
        // The answer is delivered by loading a javascript: URL, so polling the last loaded URL
        // detects it.
        await(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:"));
        String answer = shadowOf(page).getLastLoadedUrl();

        assertTrue(answer, answer.startsWith("javascript:setAddMessageResult(") && answer.contains("yourId"));
        // Uploads are keyed by path and query, and the stored bytes must equal the file's UTF-8
        // content exactly.
        assertEquals(chat, new String(app.server.data(userId).uploads.get("message/add?yourId=7"), StandardCharsets.UTF_8));
    }
}
