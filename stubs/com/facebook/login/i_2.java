// Stand-in for the shipped name of Facebook's LoginResult: a is the access token.
package com.facebook.login;

import com.facebook.AccessToken;

import java.util.Set;

public final class i_2 {
    private final LoginResult result;

    i_2(LoginResult result) {
        this.result = result;
    }

    public AccessToken a() {
        return result.getAccessToken();
    }

    public Set<String> getRecentlyGrantedPermissions() {
        return result.getRecentlyGrantedPermissions();
    }
}
