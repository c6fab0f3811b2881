/*
 * View contract for main-screen presenters, requiring only an onResume callback.
 */
package com.valralin.v1.ui.main;

import com.valralin.sol_core.core.UiView;

public interface MainPresenterView extends UiView {
    void onResume();
}
