package com.valralin.sol.injection.activity;

import com.valralin.sol.ui.baseweb.BaseWebActivity;

import dagger.android.AndroidInjector;

/**
 * Members injector for BaseWebActivity, created per instance through its Builder.
 */
@dagger.Subcomponent
public interface BaseWebActivitySubcomponent extends dagger.android.b<BaseWebActivity> {

    @dagger.Subcomponent.Factory
    interface Builder extends dagger.android.b.a<BaseWebActivity> {

    }
}
