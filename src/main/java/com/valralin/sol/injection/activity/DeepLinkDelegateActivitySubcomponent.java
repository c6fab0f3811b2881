package com.valralin.sol.injection.activity;

import com.valralin.sol.ui.deeplink.DeepLinkDelegateActivity;

import dagger.android.AndroidInjector;

/**
 * Members injector for DeepLinkDelegateActivity. Its Factory lets dagger.android create one per
 * instance.
 */
@dagger.Subcomponent
public interface DeepLinkDelegateActivitySubcomponent extends AndroidInjector<DeepLinkDelegateActivity> {

    @dagger.Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DeepLinkDelegateActivity> {

    }
}
