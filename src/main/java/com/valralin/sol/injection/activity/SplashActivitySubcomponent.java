package com.valralin.sol.injection.activity;

import com.valralin.sol.ui.splash.SplashActivity;

import dagger.android.AndroidInjector;

/**
 * Members injector for SplashActivity, created per instance through its Factory.
 */
@dagger.Subcomponent
public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {

    @dagger.Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SplashActivity> {

    }
}
