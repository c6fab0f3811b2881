// Stand-in for the shipped name of Facebook's LoginResult: a is the access token.
package com.facebook.login;

import com.facebook.AccessToken;

public final class i_2 {
    private final LoginResult result;

    i_2(LoginResult result) {
        this.result = result;
    }

    public AccessToken a() {
        return result.getAccessToken();
    }
}
