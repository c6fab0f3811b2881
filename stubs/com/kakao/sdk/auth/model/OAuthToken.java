// Stand-in for the Kakao SDK's OAuthToken (no registry serves the SDK): a is the access token, c the refresh
// token.
package com.kakao.sdk.auth.model;

public final class OAuthToken {
    private final String accessToken;
    private final String refreshToken;

    public OAuthToken(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    public String a() {
        return accessToken;
    }

    public String c() {
        return refreshToken;
    }
}
