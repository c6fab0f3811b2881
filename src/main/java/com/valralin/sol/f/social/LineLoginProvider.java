/*
 * Starts LINE login from an Activity and, when it succeeds, requests the profile. It then passes a
 * map of the URL-encoded access token, loginType and nickname to the emitter. A cancel at either
 * step calls b() with no value. Any other non-success result calls a() with a plain Exception that
 * carries no message.
 */
package com.valralin.sol.f.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import f.a.a.b.i_2;

import h.a.a.a.c_2;
import h.a.a.a.f.f_2;
import h.a.a.a.i.b;
import h.a.a.a.j.h_2;
import h.a.a.a.j.j_2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class LineLoginProvider implements LoginProvider {

    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
    }

    private void handleLoginResult(
            b loginResult,
            i_2<Map<String, String>> emitter,
            String loginType
    ) {
        // authorization status check and login
        if (b.a.CANCELED.equals(loginResult.getProgress())) {
            emitter.b();
            return;
        }

        // Any progress other than CANCELED or SUCCESS is reported as an error before a profile
        // request is made.
        if (!b.a.SUCCESS.equals(loginResult.getProgress())){
            emitter.a(new Exception());
            return;
        }

        c_2.a().e().b((result) -> {
            // The profile reply is checked like the login progress: a cancel ends quietly and
            // anything not SUCCESS becomes an error.
            if (result.e() == f_2.CANCELED) {
                emitter.b();
                return;
            }

            if (result.e() != f_2.SUCCESS) {
                emitter.a(new Exception());
                return;
            }

            // The result is cast to h_2 and read as j_2; its field b becomes the nickname.
            j_2 profile = (h_2) result.b();

            Map<String, String> params = new HashMap<>();

            try {
                // The token is URL-encoded as UTF-8, a charset every Java platform must support.
                params.put("accessToken", 
                    URLEncoder.encode(loginResult.b().b, "UTF-8"));
                params.put("refreshToken", loginType);
                params.put("loginType", loginType);
                params.put("nickname", profile.b);
            } catch (UnsupportedEncodingException ignored) {
            }

            emitter.d(params);
            emitter.b();
        });

    }

    @Override
    public f.a.a.b.h_2<Map<String, String>> login(Context context, String loginType) {
        return f.a.a.b.h_2.l((emitter) -> {
            try {
                // context must be an Activity. Exceptions thrown while starting are passed to
                // the emitter as an error.
                c_2.a().k().c((Activity) context)
                    .d(loginResult -> {
                        this.handleLoginResult(loginResult, emitter, loginType);
                    });
            } catch (Exception e) {
                emitter.a(e);
            }
        });
    }

    @Override
    public void logout2() {
        // a() is called only when b() returns non-null.
        if (c_2.a().k().b() == null) return;
        c_2.a().k().a();
    }

    @Override
    public void dispose() {
        // nothing to dispose
    }

    static {
        app.common.LogHelper.tagFor(LineLoginProvider.class);
    }
}
