/*
 * Builds LoginProviderRouter objects from two supplier objects. It calls their get() on each
 * request, so every router receives the Context and SchedulerProvider they return at that moment.
 */
package com.valralin.sol.f.social;

import android.content.Context;

import app.di.factory.d_2;

import com.valralin.sol.rx.SchedulerProvider;

import g.a.a;

public final class LoginProviderRouterFactory implements d_2<LoginProviderRouter> {
    private final a<Context> contextProvider;
    private final a<SchedulerProvider> schedulersProvider;

    public LoginProviderRouterFactory(a<Context> contextProvider, a<SchedulerProvider> schedulersProvider) {
        this.contextProvider = contextProvider;
        this.schedulersProvider = schedulersProvider;
    }

    public static LoginProviderRouterFactory create(a<Context> contextProvider, a<SchedulerProvider> schedulersProvider) {
        return new LoginProviderRouterFactory(contextProvider, schedulersProvider);
    }

    /**
     * Direct construction path used by get(); callers holding ready values can bypass the
     * suppliers.
     */
    public static LoginProviderRouter newInstance(Context context, SchedulerProvider schedulers) {
        return new LoginProviderRouter(context, schedulers);
    }

    /**
     * Each call creates a new router; nothing is cached.
     */
    @Override public LoginProviderRouter get() {
        return newInstance(contextProvider.get(), schedulersProvider.get());
    }
}
