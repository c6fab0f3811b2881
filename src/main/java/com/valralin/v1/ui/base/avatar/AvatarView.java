/*
 * Callbacks the avatar presenter uses to drive the dialog. getDialog lets the presenter close the
 * dialog after an error, and ItemChangeListener carries grid taps.
 */
package com.valralin.v1.ui.base.avatar;

import android.app.Dialog;

import com.valralin.sol_core.core.UiView;
import com.valralin.sol_core.view.adapter.ItemChangeListener;
import com.valralin.v1.model.Avatar;

import java.util.List;

public interface AvatarView extends UiView, ItemChangeListener<Avatar> {
    void showAvatars(List<Avatar> respons);

    void loadProfilePicture(String url);

    void showPictureLayout();

    Dialog getDialog();
}
