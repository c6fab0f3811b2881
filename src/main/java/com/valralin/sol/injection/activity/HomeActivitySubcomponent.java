package com.valralin.sol.injection.activity;

import com.valralin.sol.ui.home.HomeActivity;

import dagger.android.AndroidInjector;

/**
 * Members injector for HomeActivity, created per instance through its Factory.
 */
@dagger.Subcomponent
public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {

    @dagger.Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeActivity> {

    }
}
