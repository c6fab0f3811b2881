package com.valralin.v1.r.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valralin.sol.f.social.KakaoLoginProvider;
import com.valralin.sol_core.core.UiView;
import com.valralin.v1.model.User;

import event.SharedEventBus;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Kakao login through the shared {@link KakaoLoginProvider}. On success, posts the tokens and the
 * nickname as "appevent_comebackuser" on the shared event bus. On cancel or error it only hides
 * loading on callback.
 */
public class KakaoLoginHandler implements LoginHandler {

    private final KakaoLoginProvider provider = new KakaoLoginProvider();
    private UiView callback;
    private Disposable login;
    private boolean posted;

    public KakaoLoginHandler(UiView callback) {
        this.callback = callback;
    }

    @Override
    public void startLogin(final Context context) {
        login = provider.login(context, User.LoginType.KAKAOTALK.name()).subscribe(
                loginData -> {
                    posted = true;
                    SharedEventBus.getInstance(context).postEvent("appevent_comebackuser", loginData);
                },
                error -> hideLoading(context),
                () -> {
                    // Completing without a result means the user cancelled.
                    if (!posted) hideLoading(context);
                });
    }

    private void hideLoading(Context context) {
        ((Activity) context).runOnUiThread(() -> callback.hideLoading());
    }

    @Override
    public void cancel() {
        if (login != null) login.dispose();
        provider.dispose();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        provider.onActivityResult2(requestCode, resultCode, data);
    }
}
