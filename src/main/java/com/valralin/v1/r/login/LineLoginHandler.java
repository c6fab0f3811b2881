/*
 * Starts a login with c_2.a().k().c(activity).d(...) and routes its result to handleLineResult. On
 * success it makes a second call whose SUCCESS result supplies the nickname, and posts token and
 * nickname as an "appevent_comebackuser" map. startLogin must run first, because it stores the
 * context that the result handling uses for runOnUiThread and the event bus. Every failure path
 * hides the callback's loading state.
 */
package com.valralin.v1.r.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valralin.sol_core.core.UiView;
import com.valralin.v1.model.User;

import app.common.LogHelper;
import event.SharedEventBus;

import h.a.a.a.c_2;
import h.a.a.a.i.b;
import h.a.a.a.j.h_2;

import java.util.HashMap;
import java.util.Map;

public class LineLoginHandler implements LoginHandler {
    static {
        LogHelper.tagFor(LineLoginHandler.class);
    }

    /**
     * Set only by startLogin; the result handling casts it to Activity, so it must be an Activity
     * before any result arrives.
     */
    private Context context;
    private UiView callback;

    public LineLoginHandler(UiView callback) {
        this.callback = callback;
    }

    /**
     * Only a successful login followed by a SUCCESS API result posts login info. Any other API
     * result, like a non-success login, hides loading on the UI thread.
     */
    private void handleLineResult(b loginStatus) {
        if (b.a.SUCCESS.equals(loginStatus.getProgress())) {
            c_2.a().e().b(apiResult -> {
                switch (apiResult.e()) {
                    case SUCCESS:
                        // The body is cast to h_2 and held as j_2; its b field becomes the
                        // nickname and loginStatus.b().b becomes the access token.
                        h.a.a.a.j.j_2 response = (h_2) apiResult.b();
                        postLoginInfo(loginStatus.b().b, response.b);
                        break;
                    default:
                        ((Activity) context).runOnUiThread(() -> callback.hideLoading());
                        break;
                }
            });
        } else {
            ((Activity) context).runOnUiThread(() -> callback.hideLoading());
        }
    }

    private void postLoginInfo(String accessToken, String nickName) {
        Map shareData = new HashMap<>();
        shareData.put("accessToken", accessToken);
        // Like the Facebook handler, refreshToken holds the login type name "LINE" rather than a
        // token.
        shareData.put("refreshToken", User.LoginType.LINE.name());
        shareData.put("loginType", User.LoginType.LINE.name());
        shareData.put("nickname", nickName);
        SharedEventBus.getInstance(context).postEvent("appevent_comebackuser", shareData);
    }

    @Override
    public void startLogin(final Context context) {
        // Stored before the call, so handleLineResult and postLoginInfo can use it when the result
        // comes back.
        this.context = context;

        // Any exception while starting, including a non-Activity context failing the cast, hides
        // loading directly on the calling thread.
        try {
            c_2.a().k().c((Activity) context)
                    .d(this::handleLineResult);
        } catch (Exception e) {
            callback.hideLoading();
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
