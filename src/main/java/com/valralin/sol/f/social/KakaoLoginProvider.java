/*
 * Runs Kakao login with one of two SDK calls, chosen by kakaoLoginClient.d(context), then fetches
 * the user and reports a map of tokens and nickname to the emitter. Both calls end in
 * TokenCallback.onToken. onToken either reports the error or makes a second SDK request for the
 * user, so the map is produced only after both requests succeed. The TokenCallback is kept across
 * logins until dispose() clears it.
 */
package com.valralin.sol.f.social;

import android.content.Context;
import android.content.Intent;

import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.common.model.AuthError;
import com.kakao.sdk.common.model.AuthErrorCause;
import com.kakao.sdk.common.model.ClientError;
import com.kakao.sdk.common.model.ClientErrorCause;

import d.f.e.c.b;

import f.a.a.b.h_2;
import f.a.a.b.i_2;

import i.t;

import java.util.HashMap;
import java.util.Map;

public class KakaoLoginProvider implements LoginProvider {

    /**
     * Created lazily in login() with that call's emitter; while it is set, a later login reuses it
     * and so the emitter it was built with.
     */
    private TokenCallback tokenCallback;

    private final b kakaoLoginClient = b.c();
    private final com.kakao.sdk.auth.b authApiClient = com.kakao.sdk.auth.b.c();

    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public h_2<Map<String, String>> login(Context context, String loginType) {
        return h_2.l((emitter) -> {
            if (this.tokenCallback == null) {
                this.tokenCallback = new TokenCallback(emitter);
            }

            // When d(context) is true, f() is called with request code 10012, otherwise e(); both
            // route token and error into the same onToken.
            if (this.kakaoLoginClient.d(context)) {
                TokenCallback tokenCallback = this.tokenCallback;
                this.kakaoLoginClient
                    .f(context, null, null, 10012, null, null, (token, error) -> tokenCallback.onToken((OAuthToken) token, (Throwable) error));
            } else {
                TokenCallback tokenCallback = this.tokenCallback;
                this.kakaoLoginClient
                    .e(context, null, null, null, null, (token, error) -> tokenCallback.onToken((OAuthToken) token, (Throwable) error));
            }
        });
    }

    @Override
    public void dispose() {
        this.tokenCallback = null;
    }

    @Override
    public void logout2() {
        // Logout is attempted only when authApiClient.d() returns true; the lambda ignores its
        // argument and returns t.a.
        if (!this.authApiClient.d()) return;
        this.kakaoLoginClient.g(e -> t.a);
    }

    public class TokenCallback {

        private final i_2<Map<String, String>> emitter;

        public TokenCallback(i_2<Map<String, String>> emitter) {
            this.emitter = emitter;
        }

        private void reportError(Throwable error) {
            // Nothing is reported when there is no emitter or when its c() returns true.
            if (this.emitter == null || this.emitter.c()) return;

            // A user cancel or denied access is not passed to a(). b() is called in every case, so
            // such outcomes end the login with neither a map nor an error.
            Boolean canceled = (error instanceof ClientError) && ((ClientError)error).b() == ClientErrorCause.Cancelled;
            Boolean denied = (error instanceof AuthError) && ((AuthError)error).a() == AuthErrorCause.AccessDenied;
    
            if (!canceled && !denied)
                this.emitter.a(error);
            
            this.emitter.b();
        }

        /**
         * Returns t.a on all paths; in the success branch the user request finishes later, after
         * this method has returned.
         */
        public t onToken(OAuthToken token, Throwable error) {

            if (error != null) {
                this.reportError(error);
            } else {
                KakaoLoginProvider.this.kakaoLoginClient
                    .h(true, (user, userError) -> {
                        if (userError != null) {
                            this.reportError(userError);
                            return t.a;
                        }

                        Map<String, String> params = new HashMap<>();
                        // token.a() and token.c() fill the access and refresh token entries;
                        // loginType is fixed to the User model's KAKAOTALK name, not the value
                        // passed to login().
                        params.put("accessToken", token.a());
                        params.put("refreshToken", token.c());
                        params.put("loginType", com.valralin.sol.data.model.User.LoginType.KAKAOTALK.name());
                        params.put("nickname", user.a().a().a());

                        // The emitter is checked for null before d() and b() are called on it.
                        i_2<Map<String, String>> emitter = this.emitter;
                        if (emitter != null) {
                            emitter.d(params);
                            emitter.b();
                        }
                        return t.a;
                    });
            }
            return t.a;
        }
    }

    static  {
        app.common.LogHelper.tagFor(KakaoLoginProvider.class);
    }
}
