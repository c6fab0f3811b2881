package com.valralin.sol.injection.activity;

import com.valralin.sol.ui.baseweb.BaseWebActivity;

import dagger.android.AndroidInjector;

/**
 * Members injector for BaseWebActivity, created per instance through its Factory.
 */
@dagger.Subcomponent
public interface BaseWebActivitySubcomponent extends AndroidInjector<BaseWebActivity> {

    @dagger.Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<BaseWebActivity> {

    }
}
