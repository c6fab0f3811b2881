/*
 * Creates UploaderImpl for the d_2 interface: get() reads the scheduler provider and builds a new
 * uploader on each call, and newInstance builds one from a given SchedulerProvider.
 */
package com.valralin.sol.facade.upload;

import app.di.factory.d_2;

import com.valralin.sol.rx.SchedulerProvider;

import g.a.a;

public final class UploaderFactory implements d_2<UploaderImpl> {

    private final a<SchedulerProvider> provider;

    public UploaderFactory(a<SchedulerProvider> provider) {
        this.provider = provider;
    }

    public static UploaderFactory create(a<SchedulerProvider> provider) {
        return new UploaderFactory(provider);
    }

    @Override
    public UploaderImpl get() {
        return newInstance(provider.get());
    }

    public static UploaderImpl newInstance(SchedulerProvider api) {
        return new UploaderImpl(api);
    }
}
