package com.valralin.sol.injection.activity;

import com.valralin.sol.ui.splash.SplashActivity;

import dagger.android.AndroidInjector;

/**
 * Members injector for SplashActivity, created per instance through its Builder.
 */
@dagger.Subcomponent
public interface SplashActivitySubcomponent extends dagger.android.b<SplashActivity> {

    @dagger.Subcomponent.Factory
    interface Builder extends dagger.android.b.a<SplashActivity> {

    }
}
