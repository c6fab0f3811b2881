/*
 * Signs a user in through SolServerRule before each test, then uses the AppApiClient singleton and
 * AppFileUploader against the rule's server and checks what that server stored under the user's
 * id. One test expires the server's sessions first, so its save succeeds only by logging in again
 * and repeating the request.
 */
package app.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.valralin.v1.api.TipService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SolServer;
import server.SolServerRule;

/**
 * The v1 HTTP stack against the server stand-in: per-user calls through AppApiClient, the re-login
 * on a 401 and the upload through AppFileUploader, with the session cookie the app's start lets
 * every client share.
 */
@RunWith(RobolectricTestRunner.class)
public class AppApiClientTest {
    @Rule
    public final SolServerRule app = new SolServerRule();

    private final Context context = RuntimeEnvironment.getApplication();
    private SolServer server;
    private AppApiClient api;
    private String userId;

    @Before
    public void signIn() {
        server = app.server;
        // The signed-in user's id is kept to read that user's stored data from the server.
        userId = app.signIn("Ann").get("id").getAsString();
        api = AppApiClient.getInstance(context);
    }

    @Test
    public void aSavedSearchIsReadBackOnTheUsersPath() {
        // blockingFirst waits for the save, so the read that follows sees it.
        api.create(TipService.class).saveTipSearch("first date").blockingFirst();

        assertEquals(Arrays.asList("first date"),
                api.create(TipService.class).getTipSearch().blockingFirst().getTipSearchHistory());
    }

    @Test
    public void anExpiredSessionLogsInAgainWithTheStoredTokenAndRetries() {
        server.expireSessions();

        api.create(TipService.class).saveTipSearch("walk").blockingFirst();

        assertEquals(Arrays.asList("walk"), server.data(userId).tipSearches);
    }

    @Test
    public void aFileUploadsWithTheSessionAndTheServerHoldsItsContent() throws Exception {
        File file = File.createTempFile("chat", ".txt");
        byte[] content = "[2020-01-01] ann: hello".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), content);

        // The URL is built from the base URL and the user's id; the last two arguments give the
        // name yourId and value 7 that both the answer and the stored key carry.
        String answer = AppFileUploader.getInstance(context)
                .upload(server.baseUrl() + "/api/" + userId + "/message/add", Uri.fromFile(file), "yourId", "7")
                .blockingFirst();

        assertTrue(answer.contains("\"yourId\":\"7\""));
        // The stored bytes must equal the file's bytes exactly.
        assertArrayEquals(content, server.data(userId).uploads.get("message/add?yourId=7"));
    }
}
