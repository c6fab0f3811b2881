/*
 * Lists the navigation callbacks the splash presenter issues after auto-login and the language
 * check.
 */
package com.valralin.v1.ui.intro;

import com.valralin.sol_core.core.UiView;

public interface SplashView extends UiView {
    void navigateNext();

    void openWebPage(String openWebUrl);

    void goToMain();
}
