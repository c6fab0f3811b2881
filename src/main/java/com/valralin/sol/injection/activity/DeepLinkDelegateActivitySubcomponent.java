package com.valralin.sol.injection.activity;

import com.valralin.sol.ui.deeplink.DeepLinkDelegateActivity;

import dagger.android.AndroidInjector;

/**
 * Members injector for DeepLinkDelegateActivity. Its Builder lets dagger.android create one per
 * instance.
 */
@dagger.Subcomponent
public interface DeepLinkDelegateActivitySubcomponent extends dagger.android.b<DeepLinkDelegateActivity> {

    @dagger.Subcomponent.Factory
    interface Builder extends dagger.android.b.a<DeepLinkDelegateActivity> {

    }
}
