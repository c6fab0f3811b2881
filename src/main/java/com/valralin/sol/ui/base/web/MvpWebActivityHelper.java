/*
 * Writes the package-visible fragmentProvider field of a MvpWebActivity; call it before that
 * activity's onCreate, which may add the web fragment.
 */
package com.valralin.sol.ui.base.web;

import com.valralin.sol.ui.base.MvpPresenter;
import com.valralin.sol.ui.fragment.bridgeableweb.JsBridgeWebFragment;

public final class MvpWebActivityHelper {
  public static <P extends MvpPresenter> void bindFragmentProvider(
        MvpWebActivity<P> activity,
        e.a<JsBridgeWebFragment> fragmentProvider) {
    activity.fragmentProvider = fragmentProvider;
  }
}
