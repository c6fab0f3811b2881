/*
 * View contract with two ways to show a Tutorial: the regular one and the renew one.
 */
package com.valralin.v1.ui.main.tutorial;

import com.valralin.sol_core.core.UiView;
import com.valralin.v1.model.Tutorial;

public interface TutorialView2 extends UiView {
        void showTutorial(Tutorial tutorial);

        void showRenewTutorial(Tutorial tutorial);
}
