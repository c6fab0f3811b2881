package com.valralin.sol.ui.fragment.bridgeableweb;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface JsBridgeWebFragmentSubcomponent extends AndroidInjector<JsBridgeWebFragment> {
  @Subcomponent.Factory
  interface Factory extends AndroidInjector.Factory<JsBridgeWebFragment> {}
}
