/*
 * Callbacks the sign-out presenter uses to drive its screen.
 */
package com.valralin.v1.ui.preference.signout;

import com.valralin.sol_core.core.UiView;

public interface SignOutView extends UiView {

    void showSignOutComplete();

    void setSigningOut(boolean isTrue);

}
