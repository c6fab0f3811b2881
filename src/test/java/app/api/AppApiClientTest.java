package app.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.valralin.v1.api.AccountService;
import com.valralin.v1.api.TipService;
import com.valralin.v1.session.SharedUserSession;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SolServer;

/**
 * The v1 HTTP stack against the server stand-in: per-user calls through AppApiClient, the re-login
 * on a 401 and the upload through AppFileUploader, with the session cookie the app's start lets
 * every client share.
 */
@RunWith(RobolectricTestRunner.class)
public class AppApiClientTest {
    private Context context;
    private SolServer server;
    private AppApiClient api;
    private String userId;

    @Before
    public void signUpAndLogin() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Android sets it; the JVM under test leaves it unset.
        if (System.getProperty("http.agent") == null) {
            System.setProperty("http.agent", "test");
        }
        server = new SolServer();
        server.start("127.0.0.1", 0);
        System.setProperty("sol.baseUrl", server.baseUrl());
        api = AppApiClient.getInstance(context);

        Map<String, String> form = new HashMap<>();
        form.put("nickname", "ann");
        form.put("loginType", "EMAIL");
        form.put("email", "ann@example.com");
        form.put("password", "secret");
        String created = api.create(AccountService.class).updateMe(form).blockingFirst();
        userId = new JSONObject(created).getJSONObject("result").getJSONObject("user").getString("id");

        SharedUserSession session = SharedUserSession.getInstance(context);
        session.clearUser();
        session.saveUser(created);
        api.login(session);
    }

    @After
    public void stop() {
        System.clearProperty("sol.baseUrl");
        server.stop();
    }

    @Test
    public void aSavedSearchIsReadBackOnTheUsersPath() {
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

        String answer = AppFileUploader.getInstance(context)
                .upload(server.baseUrl() + "/api/" + userId + "/message/add", Uri.fromFile(file), "yourId", "7")
                .blockingFirst();

        assertTrue(answer.contains("\"yourId\":\"7\""));
        assertArrayEquals(content, server.data(userId).uploads.get("message/add?yourId=7"));
    }
}
