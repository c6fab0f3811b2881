/*
 * View contract through which the dialog presenter delivers the coin count.
 */
package com.valralin.v1.ui.main.tutorial.dialog;

import com.valralin.sol_core.core.UiView;

public interface TutorialDialogView extends UiView {
    void setCoinCount(int coinCount);
}
