/*
 * Supplies UserServiceImpl objects, reading the SchedulerProvider from its supplier on every get()
 * and building a new service each time.
 */
package com.valralin.sol.f.user;

import app.di.factory.d_2;

import com.valralin.sol.rx.SchedulerProvider;

import g.a.a;

public final class UserServiceFactory implements d_2<UserServiceImpl> {
    /**
     * Supplies the SchedulerProvider handed to the service, not a client.
     */
    private final a<SchedulerProvider> clientProvider;

    public UserServiceFactory(a<SchedulerProvider> clientProvider) {
        this.clientProvider = clientProvider;
    }

    public static UserServiceFactory create(a<SchedulerProvider> clientProvider) {
        return new UserServiceFactory(clientProvider);
    }

    public static UserServiceImpl newInstance(SchedulerProvider schedulers) {
        return new UserServiceImpl(schedulers);
    }

    @Override public UserServiceImpl get() {
        return newInstance(clientProvider.get());
    }
}
