// Stand-in for the LINE login SDK's login state that TokenCache stores (no registry serves the SDK).
package app.auth.cache;

import app.sdk.login.core.model.status.LoginStatus;
import app.sdk.login.core.token.AccessToken2;
import app.sdk.login.core.token.IdToken;

import java.util.Locale;

public final class LoginState {
    private final long loginTime;
    private final LoginStatus progress;
    private final AccessToken2 accessToken;
    private final IdToken idToken;
    private final boolean restricted;
    private final Locale locale;

    public LoginState(long loginTime, LoginStatus progress, AccessToken2 accessToken, IdToken idToken,
                      boolean restricted, Locale locale) {
        this.loginTime = loginTime;
        this.progress = progress;
        this.accessToken = accessToken;
        this.idToken = idToken;
        this.restricted = restricted;
        this.locale = locale;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public LoginStatus getProgress() {
        return progress;
    }

    public AccessToken2 getAccessToken() {
        return accessToken;
    }

    public IdToken getIdToken() {
        return idToken;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public Locale getLocale() {
        return locale;
    }
}
