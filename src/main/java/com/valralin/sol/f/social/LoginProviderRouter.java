/*
 * Picks a concrete provider for each login by matching loginType against the LoginType names,
 * disposing the previous provider first. Activity results and dispose are forwarded to whichever
 * provider is current. Logout signs out of all three services and drops the current provider.
 */
package com.valralin.sol.f.social;

import android.content.Context;
import android.content.Intent;

import com.valralin.sol.rx.SchedulerProvider;

import f.a.a.b.h_2;

import java.util.Map;
import java.util.Objects;

public class LoginProviderRouter implements LoginProvider {

    private final SchedulerProvider schedulers;

    private LoginProvider provider;

    /**
     * context is accepted but not stored.
     */
    public LoginProviderRouter(Context context, SchedulerProvider schedulers) {
        this.schedulers = schedulers;
    }

    @Override
    public void onActivityResult2(int requestCode, int resultCode, Intent data) {
        if (this.provider == null) return;
        this.provider.onActivityResult2(requestCode, resultCode, data);
    }

    @Override
    public h_2<Map<String, String>> login(Context context, String loginType) {
        if (this.provider != null) {
            this.provider.dispose();
            this.provider = null;
        }

        // EMAIL or any unmatched string leaves provider null, so requireNonNull below throws
        // NullPointerException.
        if (LoginProvider.LoginType.FACEBOOK.name().equals(loginType)) {
            this.provider = new FacebookLoginProvider();
        }

        if (LoginProvider.LoginType.KAKAOTALK.name().equals(loginType)) {
            this.provider = new KakaoLoginProvider();
        }

        if (LoginProvider.LoginType.LINE.name().equals(loginType)) {
            this.provider = new LineLoginProvider();
        }

        // O() receives the io-thread scheduler and B() the main-thread scheduler.
        return Objects
            .requireNonNull(this.provider)
            .login(context, loginType)
            .O(schedulers.ioThread())
            .B(schedulers.mainThread());
    }

    @Override
    public void dispose() {
        // dispose keeps the reference; only logout2 and the next login clear it.
        if (this.provider == null) return;
        this.provider.dispose();
    }

    @Override
    public void logout2() {
        // Fresh instances are used, so every service's logout2 runs whichever provider is current.
        new FacebookLoginProvider().logout2();
        new KakaoLoginProvider().logout2();
        new LineLoginProvider().logout2();

        if (this.provider == null) return;
        this.provider.dispose();

        this.provider = null;
    }
}
