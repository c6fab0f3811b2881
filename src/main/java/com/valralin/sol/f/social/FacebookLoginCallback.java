/*
 * Receives the outcome of a Facebook login and turns a success into a map of session parameters.
 * On success it asks the Graph API for the user's id, name, gender and birthday. It then builds
 * the map from the reply and hands it to the callback's d(), followed by b(). Errors go to a(),
 * and a cancel only calls b(). Exceptions thrown by the callback itself are swallowed on every
 * path.
 */
package com.valralin.sol.f.social;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {

    /**
     * Copied into both the refreshToken and loginType entries of the result map.
     */
    final String loginType;
    final f.a.a.b.i_2<Map<String, String>> callback;

    /**
     * The provider argument is not stored; only loginType and callback are kept.
     */
    FacebookLoginCallback(FacebookLoginProvider provider, String loginType, f.a.a.b.i_2<Map<String, String>> callback) {
        this.loginType = loginType;
        this.callback = callback;
    }

    @Override
    public void onError(FacebookException e) {
        // handling exception
        try {
            this.callback.a(e);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onSuccess(LoginResult result) {

        AccessToken accessToken = result.getAccessToken();

        // Local copies are taken so the lambda below captures them directly.
        String loginType = this.loginType;
        f.a.a.b.i_2<Map<String, String>> callback = this.callback;


        // The request runs asynchronously, so onSuccess returns before the map is built or
        // delivered.
        GraphRequest request = GraphRequest.newMeRequest(
            accessToken,
            (object, response) -> {
                // Any exception below, such as a reply without name, is passed to callback
                // through a() instead of params and b().
                try {
                    Map<String, String> params = new HashMap<>();
                    params.put("accessToken", result.getAccessToken().getToken());
                    params.put("refreshToken", loginType);
                    params.put("loginType", loginType);
                    params.put("nickname", object.getString("name"));
                    if (object.has("gender")) {
                        // Gender is upper-cased with a fixed locale, so male becomes MALE whatever
                        // the device language.
                        params.put("sex", object.getString("gender").toUpperCase(Locale.US));
                    }

                    if (object.has("birthday")) {
                        // Keeps the last four characters, e.g. 01/31/1990 has length 10 and
                        // substring(6) gives 1990; a value shorter than four characters throws and
                        // is routed to a().
                        params.put("birthYear", 
                            object.getString("birthday").substring(object.getString("birthday").length() - 4));
                    }

                    callback.d(params);
                    callback.b();
                } catch (Exception e) {
                    try {
                        callback.a(e);
                    } catch (Exception ignored) {
                    }
                }
            }
        );

        Bundle parameters = new Bundle();
        // Limits the reply to these fields; name must come back, since getString("name") throws
        // when it is absent.
        parameters.putString("fields", "id,name,gender,birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        try {
            this.callback.b();
        } catch (Exception ignored) {
        }
    }
}
