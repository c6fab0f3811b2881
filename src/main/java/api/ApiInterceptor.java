package api;

import j.d0;
import j.g0;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * The re-login authenticator HttpClients installs: ApiClient.login hands it the login URL and the
 * session's login form; a 401 then posts that form through the same client, whose cookie jar keeps
 * the new session, and the refused request is sent again.
 */
public class ApiInterceptor implements Authenticator {
    private d0 client;
    private String loginUrl;
    private g0 loginForm;

    public void configure(d0 client, String loginUrl, g0 loginForm) {
        this.client = client;
        this.loginUrl = loginUrl;
        this.loginForm = loginForm;
    }

    /**
     * Gives up (null, so the 401 reaches the caller) when no login is configured, when the login
     * itself was refused, when the login fails, or when the resent request was refused again.
     */
    @Override
    public Request authenticate(Route route, Response response) throws IOException {
        if (client == null || response.request().url().toString().equals(loginUrl)
                || (response.priorResponse() != null && response.priorResponse().code() == 401)) {
            return null;
        }
        Request login = new Request.Builder().url(loginUrl).post(loginForm).build();
        try (Response loginResponse = client.newCall(login).execute()) {
            if (!loginResponse.isSuccessful()) {
                return null;
            }
        }
        return response.request();
    }
}
