/*
 * Contract the loading presenter uses to push a main tip and an optional sub-tip to the screen.
 */
package com.valralin.v1.ui.base.loading;

import com.valralin.sol_core.core.UiView;

public interface LoadingView extends UiView {

  void showTip(String tip, String subTip);
}
