package com.valralin.sol.injection.activity;

import com.valralin.sol.ui.migration.MigrationActivity;

import dagger.android.AndroidInjector;

/**
 * Members injector for MigrationActivity, created per instance through its Builder.
 */
@dagger.Subcomponent
public interface MigrationActivitySubcomponent extends dagger.android.b<MigrationActivity> {

    @dagger.Subcomponent.Factory
    interface Builder extends dagger.android.b.a<MigrationActivity> {

    }
}
