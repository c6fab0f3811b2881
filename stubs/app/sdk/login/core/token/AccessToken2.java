// Stand-in for the LINE login SDK's access token with its secret (no registry serves the SDK).
package app.sdk.login.core.token;

public final class AccessToken2 {
    public final String accessSecret;
    public final String accessToken;

    public AccessToken2(String accessSecret, String accessToken) {
        this.accessSecret = accessSecret;
        this.accessToken = accessToken;
    }
}
