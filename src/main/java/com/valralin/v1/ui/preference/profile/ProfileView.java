/*
 * Calls ProfilePresenter makes on its screen: show the profile or avatar, open the avatar picker
 * with its arguments, confirm a save, show a toast.
 */
package com.valralin.v1.ui.preference.profile;

import android.os.Bundle;

import com.valralin.sol_core.core.UiView;
import com.valralin.v1.model.User;

public abstract interface ProfileView  extends UiView{

    public abstract void showAvatar(User user);

    public abstract void showAvatarDialog(Bundle params);

    public abstract void showModifiedToast();

    public abstract void showProfile(User user);

    public abstract void showToast(String message, int duration);
}
