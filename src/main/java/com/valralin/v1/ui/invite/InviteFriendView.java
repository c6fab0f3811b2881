/*
 * View contract through which the presenter shows the loaded user.
 */
package com.valralin.v1.ui.invite;

import com.valralin.sol_core.core.UiView;
import com.valralin.v1.model.User;

public interface InviteFriendView extends UiView {
    void showUser(User user);
}
