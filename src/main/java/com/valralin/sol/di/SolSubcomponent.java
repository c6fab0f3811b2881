/*
 * Declares a Dagger subcomponent for Sol, built through its Builder.
 */
package com.valralin.sol.di;

import android.app.Application;

import com.valralin.sol.Sol;

import dagger.BindsInstance;
import dagger.android.AndroidInjector;

@dagger.Subcomponent()
public interface SolSubcomponent extends dagger.android.b<Sol> {

    @dagger.Subcomponent.Builder
    public interface Builder {

        /**
         * Binds the given Application into the graph; Dagger's build throws if it was never
         * called.
         */
        @BindsInstance
        public SolSubcomponent.Builder application(Application application);

        public SolSubcomponent build();
    }
}
