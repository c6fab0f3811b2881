/*
 * Declares a Dagger subcomponent for `JsBridgeWebFragment` with a nested interface marked as its
 * `Subcomponent.Factory`.
 */
package com.valralin.sol.ui.fragment.bridgeableweb;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface JsBridgeWebFragmentSubcomponent extends dagger.android.b<JsBridgeWebFragment> {
  @Subcomponent.Factory
  interface Builder extends dagger.android.b.a<JsBridgeWebFragment> {}
}
