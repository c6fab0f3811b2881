/*
 * Starts a Facebook login from an Activity and, on success, reads the user's name, gender and
 * birthday with a Graph me request, then posts them with the token as an "appevent_comebackuser"
 * map on the SharedEventBus. startLogin makes a new callbackManager and passes it, with a result
 * listener, to h_2.e().o. It then calls h_2.e().j with the Activity and three scope names. The
 * host must forward onActivityResult so that callbackManager gets the result. Cancel, error and
 * failed profile reads only hide the callback's loading state.
 */
package com.valralin.v1.r.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.f_2;
import com.facebook.j_2;
import com.facebook.login.h_2;
import com.facebook.login.i_2;
import com.valralin.sol_core.core.UiView;
import com.valralin.v1.model.User;

import event.SharedEventBus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FacebookLoginHandler implements LoginHandler {

    /**
     * Null until the first startLogin and replaced on each call, so only the latest login receives
     * forwarded results.
     */
    private f_2 callbackManager;
    private UiView callback;

    public FacebookLoginHandler(UiView callback) {
        this.callback = callback;
    }

    @Override
    public void startLogin(Context context) {

        // 이미 페이스북 로그인된 상황이면 로그아웃을 한번 실행함
        if (AccessToken.getCurrentAccessToken() != null) {
            h_2.e().k();
        }

        // A new manager for each login; it has to exist before the listener is attached and the
        // login call below is made.
        callbackManager = f_2.a.a();
        h_2.e().o(callbackManager, new com.facebook.h_2<i_2>() {
            @Override
            public void b(i_2 loginResult) {

                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.a(),
                        (object, response) -> {
                            // A missing name or a null object throws inside this try, so the event
                            // is not posted and loading is hidden instead.
                            try {
                                Map shareData = new HashMap<>();
                                shareData.put("accessToken", loginResult.a().getToken());
                                // refreshToken carries the login type name "FACEBOOK", not a
                                // token, so both keys hold the same value.
                                shareData.put("refreshToken", User.LoginType.FACEBOOK.name());
                                shareData.put("loginType", User.LoginType.FACEBOOK.name());
                                shareData.put("nickname", object.getString("name"));
                                if (object.has("gender")) {
                                    // Locale.US keeps the upper-casing independent of the device
                                    // locale, e.g. "male" becomes "MALE".
                                    shareData.put("sex", object.getString("gender").toUpperCase(Locale.US));
                                }
                                if (object.has("birthday")) {
                                    // Keeps the last four characters as the year, e.g.
                                    // "01/31/1990" gives "1990"; a value shorter than four
                                    // characters throws and is caught below.
                                    shareData.put("birthYear", object.getString("birthday").substring(object.getString("birthday").length() - 4));
                                }
                                SharedEventBus.getInstance(context).postEvent("appevent_comebackuser", shareData);
                            } catch (Exception e) {
                                try {
                                    callback.hideLoading();
                                } catch (Exception ignored) {}
                            }
                        });

                Bundle parameters = new Bundle();
                // gender and birthday may be absent from the response, hence the has() checks in
                // the callback.
                parameters.putString("fields","id,name,gender,birthday");
                request.setParameters(parameters);
                // The map is posted later from the callback, after startLogin has returned.
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                try {
                    callback.hideLoading();
                } catch (Exception e) {}
            }

            @Override
            public void c(j_2 exception) {
                try {
                    callback.hideLoading();
                } catch (Exception e) {}
            }
        });
        // The cast needs an Activity; any other Context throws ClassCastException here.
        h_2.e().j((Activity) context, Arrays.asList("public_profile", "email", "user_birthday"));
    }

    @Override
    public void cancel() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager == null)
            return;

        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
