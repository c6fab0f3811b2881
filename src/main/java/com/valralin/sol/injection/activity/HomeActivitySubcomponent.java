package com.valralin.sol.injection.activity;

import com.valralin.sol.ui.home.HomeActivity;

import dagger.android.AndroidInjector;

/**
 * Members injector for HomeActivity, created per instance through its Builder.
 */
@dagger.Subcomponent
public interface HomeActivitySubcomponent extends dagger.android.b<HomeActivity> {

    @dagger.Subcomponent.Factory
    interface Builder extends dagger.android.b.a<HomeActivity> {

    }
}
