// Stand-in for the shipped name of the LINE SDK's entry point (no registry serves the SDK): a is the
// instance, k its login client, e its API client. Sign-in is not rebuilt: a login answers at once with a
// fresh token for the account this stand-in holds, and the profile request answers with that account.
package h.a.a.a;

import android.app.Activity;

import app.sdk.login.core.LoginSdk;
import h.a.a.a.f.ApiResponse;
import h.a.a.a.f.f_2;
import h.a.a.a.i.LineAccessToken;
import h.a.a.a.i.b;
import h.a.a.a.j.h_2;

import java.util.UUID;

public final class c_2 {

    public interface LoginCallback {
        void onResult(b result);
    }

    public interface ApiCallback {
        void onResult(ApiResponse response);
    }

    private static final c_2 instance = new c_2();
    private final LoginClient loginClient = new LoginClient();
    private final ApiClient apiClient = new ApiClient();
    private final String displayName = "LINE user";
    private LineAccessToken token;

    private c_2() {
    }

    public static c_2 a() {
        return instance;
    }

    public LoginClient k() {
        return loginClient;
    }

    public ApiClient e() {
        return apiClient;
    }

    /** The login client: c starts a login from an activity, b is the held token, a logs out. */
    public final class LoginClient {
        public LoginRequest c(Activity activity) {
            LoginSdk.getInstance().init(activity);
            return new LoginRequest();
        }

        public LineAccessToken b() {
            synchronized (c_2.this) {
                return token;
            }
        }

        public void a() {
            synchronized (c_2.this) {
                token = null;
            }
        }
    }

    /** A login started from an activity; d gives its result to the callback. */
    public final class LoginRequest {
        public void d(LoginCallback callback) {
            LineAccessToken newToken = new LineAccessToken(UUID.randomUUID().toString());
            synchronized (c_2.this) {
                token = newToken;
            }
            callback.onResult(new b(b.a.SUCCESS, newToken));
        }
    }

    /** The API client: b asks for the profile of the logged-in account. */
    public final class ApiClient {
        public void b(ApiCallback callback) {
            boolean loggedIn;
            synchronized (c_2.this) {
                loggedIn = token != null;
            }
            if (!loggedIn) {
                callback.onResult(new ApiResponse(f_2.AUTHENTICATION_AGENT_ERROR, null));
                return;
            }
            callback.onResult(new ApiResponse(f_2.SUCCESS, new h_2(displayName)));
        }
    }
}
