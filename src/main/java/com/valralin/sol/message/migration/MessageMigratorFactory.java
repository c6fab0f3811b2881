/*
 * Creates MessageMigratorImpl for the d_2 interface from a SchedulerProvider provider; get()
 * returns a new instance each time, so events published to one instance's subject are not seen
 * through another.
 */
package com.valralin.sol.message.migration;

import app.di.factory.d_2;

import com.valralin.sol.rx.SchedulerProvider;

import g.a.a;

public final class MessageMigratorFactory implements d_2<MessageMigratorImpl> {

    private final a<SchedulerProvider> provider;

    public MessageMigratorFactory(a<SchedulerProvider> provider) {
        this.provider = provider;
    }

    public static MessageMigratorFactory create(a<SchedulerProvider> provider) {
        return new MessageMigratorFactory(provider);
    }

    @Override
    public MessageMigratorImpl get() {
        return newInstance(provider.get());
    }

    public static MessageMigratorImpl newInstance(SchedulerProvider api) {
        return new MessageMigratorImpl(api);
    }
}
