/*
 * Exercises UploadClient's services and uploadFile against the rule's test server, with a fresh
 * user signed up before every test. Requests go out with no prior login, or after the server has
 * expired all sessions, so the 401 path must log in with the user's stored token and repeat the
 * original request. Assertions then read what the server recorded for that user.
 */
package com.valralin.sol.api.factory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.webkit.CookieManager;

import com.google.gson.Gson;
import com.valralin.sol.data.model.User;
import com.valralin.sol.remote.api.AccountApi;
import com.valralin.sol.remote.api.ProfileApi;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.SolServer;
import server.SolServerRule;

/**
 * The sol HTTP stack against the server stand-in: per-user services that UploadClient makes log in
 * with the stored token on a 401 (TokenAuthenticator) and retry, and uploadFile streams a file.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadClientTest {
    @Rule public final SolServerRule app = new SolServerRule();
    private Context context;
    private SolServer server;
    private User user;

    /**
     * The sign-up answer is parsed straight into a User, whose id, uniqId and storedToken the
     * later steps send.
     */
    @Before
    public void signUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = app.server;
        Map<String, String> form = new HashMap<>();
        form.put("nickname", "ann");
        form.put("loginType", "EMAIL");
        user = new Gson().fromJson(server.signUp(form), User.class);
    }

    private String login() {
        Map<String, String> form = new HashMap<>();
        form.put("uniqId", user.getUniqId());
        form.put("storedToken", user.getStoredToken());
        // Logs in through the same service factory and returns the raw answer body as a string.
        return UploadClient.createService(context, ProfileApi.class, user).login(form).blockingFirst();
    }

    @Test
    public void aNotificationReadWithoutASessionLogsInFirstAndIsGoneAtTheNextLogin() throws Exception {
        // No login precedes this call, so it succeeds only if the 401 it first meets leads to a
        // login and a repeat.
        UploadClient.createService(context, AccountApi.class, user).postProfile("TUTORIAL").blockingFirst();

        String answer = login();

        // The next login's user carries no TUTORIAL notification, showing the earlier post reached
        // the server.
        assertFalse(new JSONObject(answer).getJSONObject("result").getJSONObject("user").getJSONObject("notifications").has("TUTORIAL"));
    }

    @Test
    public void theSessionCookieOfTheLoginReachesTheWebViews() {
        login();

        assertTrue(CookieManager.getInstance().getCookie(server.baseUrl()).contains(SolServer.SESSION_COOKIE + "="));
    }

    @Test
    public void anExpiredSessionLogsInAgainAndTheRequestIsRetried() {
        AccountApi account = UploadClient.createService(context, AccountApi.class, user);
        account.postAccountInfo("token-1").blockingFirst();
        // Drops every session on the server, so the next call on the same service object is
        // refused first.
        server.expireSessions();

        account.postAccountInfo("token-2").blockingFirst();

        // The exact list shows the second token was stored once and after the first, so the retry
        // added no duplicate.
        assertEquals(Arrays.asList("token-1", "token-2"), server.data(user.getId()).pushTokens);
    }

    @Test
    public void aFileUploadsAndTheServerHoldsItsContent() throws Exception {
        login();
        uploadsWhole();
    }

    /** The login on the 401 resends the request, and its body is read again from the start. */
    @Test
    public void aFileUploadedAfterTheSessionExpiredIsSentWholeAfterTheLogin() throws Exception {
        login();
        server.expireSessions();
        uploadsWhole();
    }

    private void uploadsWhole() throws Exception {
        File file = File.createTempFile("chat", ".txt");
        byte[] content = "[2020-01-01] ann: hi".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), content);

        // The last two arguments become the query, so the server files the upload under
        // message/add?yourId=3.
        String answer = UploadClient.uploadFile(context, server.baseUrl() + "/api/" + user.getId() + "/message/add",
                user, Uri.fromFile(file), "yourId", "3").blockingFirst();

        // Both the reported size and the stored bytes are checked, so a body that is cut short or
        // read from a spent stream fails.
        assertTrue(answer.contains("\"size\":" + content.length));
        assertArrayEquals(content, server.data(user.getId()).uploads.get("message/add?yourId=3"));
    }
}
