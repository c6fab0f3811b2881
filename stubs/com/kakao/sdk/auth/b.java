// Stand-in for the shipped name of the Kakao SDK's AuthApiClient (no registry serves the SDK): c is the
// instance, d tells whether a token is held. The token is the one the login stand-in (d.f.e.c.b) gave.
package com.kakao.sdk.auth;

import com.kakao.sdk.auth.model.OAuthToken;

public final class b {
    private static final b instance = new b();
    private OAuthToken token;

    private b() {
    }

    public static b c() {
        return instance;
    }

    public synchronized boolean d() {
        return token != null;
    }

    public synchronized void setToken(OAuthToken token) {
        this.token = token;
    }
}
