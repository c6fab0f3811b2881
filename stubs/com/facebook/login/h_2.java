// Stand-in for the shipped name of Facebook's LoginManager, handing on to the real one: e getInstance,
// k logOut, o registerCallback, j logInWithReadPermissions.
package com.facebook.login;

import android.app.Activity;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.f_2;
import com.facebook.j_2;

import java.util.Collection;

public final class h_2 {
    private static final h_2 instance = new h_2();

    private h_2() {
    }

    public static h_2 e() {
        return instance;
    }

    public void k() {
        LoginManager.getInstance().logOut();
    }

    public void o(f_2 callbackManager, final com.facebook.h_2<i_2> callback) {
        LoginManager.getInstance().registerCallback(callbackManager.get(), new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                callback.b(new i_2(result));
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                // The callback gets a new j_2 whose cause is the SDK's exception, not that
                // exception itself as the real LoginManager passes it.
                callback.c(new j_2(error));
            }
        });
    }

    public void j(Activity activity, Collection<String> permissions) {
        LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
    }
}
