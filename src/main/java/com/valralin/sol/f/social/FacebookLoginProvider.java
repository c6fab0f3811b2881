/*
 * Runs Facebook login through the SDK's shared LoginManager, signing out any existing session
 * first, and wraps the outcome in the value built by h_2.l(). Each login creates a fresh
 * CallbackManager. onActivityResult2 must feed that CallbackManager before the result can reach
 * FacebookLoginCallback.
 */
package com.valralin.sol.f.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;

import f.a.a.b.h_2;

import java.util.Arrays;
import java.util.Map;

public class FacebookLoginProvider implements LoginProvider {

    /**
     * Null until the first login, and replaced on each later one.
     */
    private CallbackManager loginManager;

    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        // Activity results arriving before any login are dropped.
        if (this.loginManager == null) return;
        this.loginManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public h_2<Map<String, String>> login(Context context, String loginType) {
        return h_2.l((emitter) -> {
            // sign out previous facebook login
            if (AccessToken.getCurrentAccessToken() != null) {
                com.facebook.login.LoginManager.getInstance().logOut();
            }

            // set facebook login permission and handle result by emitter
            this.loginManager = CallbackManager.Factory.create();

            // The callback receives the emitter, so success, error and cancel all report to
            // whoever subscribed to login().
            com.facebook.login.LoginManager.getInstance().registerCallback(this.loginManager, new FacebookLoginCallback(this, loginType, emitter));

            // context must be an Activity, otherwise the cast throws ClassCastException inside the
            // lambda.
            com.facebook.login.LoginManager
                .getInstance()
                .logInWithReadPermissions(
                    (Activity) context,
                    Arrays.asList("public_profile", "email", "user_birthday")
                );
        });
    }

    @Override
    public void logout2() {
        // Skips logOut when no access token is present.
        if (AccessToken.getCurrentAccessToken() == null) return;
        com.facebook.login.LoginManager.getInstance().logOut();
    }

    @Override
    public void dispose() {
        // nothing to dispose
    }

    static {
        app.common.LogHelper.tagFor(FacebookLoginProvider.class);
    }
}
