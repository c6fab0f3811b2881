package com.valralin.sol.injection.activity;

import com.valralin.sol.ui.migration.MigrationActivity;

import dagger.android.AndroidInjector;

/**
 * Members injector for MigrationActivity, created per instance through its Factory.
 */
@dagger.Subcomponent
public interface MigrationActivitySubcomponent extends AndroidInjector<MigrationActivity> {

    @dagger.Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MigrationActivity> {

    }
}
