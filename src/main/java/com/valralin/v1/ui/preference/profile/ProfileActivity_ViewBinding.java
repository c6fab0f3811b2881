/*
 * Binds ProfileActivity's view fields and click handlers to views found under a source view, and
 * unbind reverses every binding. Each lookup is required, so a missing id or wrong view type fails
 * at bind time with the quoted field or method description. Both avatar views call onClickAvatar
 * and the save button calls onClickSave, each through a debouncing listener.
 */
package com.valralin.v1.ui.preference.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valralin.drawable.ViewIds;
import com.valralin.v1.ui.views.radiogroup.MultilineRadioGroup;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also makes it the marker for bindings already cleared.
   */
  private ProfileActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View avatarIconView;

  private View addAvatarButton;

  private View saveButton;

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;
    View view;
    // The avatar icon is both an assigned field and a click target, hence the combined
    // description.
    view = Utils.findRequiredView(source, ViewIds.profile_avatar_icon, "field 'avatarIcon' and method 'onClickAvatar'");
    target.avatarIcon = Utils.castView(view, ViewIds.profile_avatar_icon, "field 'avatarIcon'", ImageView.class);
    avatarIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    target.profileName = Utils.findRequiredViewAsType(source, ViewIds.profile_name, "field 'profileName'", EditText.class);
    target.profileSex = Utils.findRequiredViewAsType(source, ViewIds.profile_sex_radiogroup, "field 'profileSex'", RadioGroup.class);
    target.profileBirth = Utils.findRequiredViewAsType(source, ViewIds.profile_birth, "field 'profileBirth'", EditText.class);
    target.relationLayout = Utils.findRequiredViewAsType(source, ViewIds.profile_relation_layout, "field 'relationLayout'", LinearLayout.class);
    target.relationRadioGroup = Utils.findRequiredViewAsType(source, ViewIds.profile_relation_radiogroup, "field 'relationRadioGroup'", MultilineRadioGroup.class);
    // This button is not stored on the activity; it exists here only to route clicks to
    // onClickAvatar.
    view = Utils.findRequiredView(source, ViewIds.add_your_avatar_btn, "method 'onClickAvatar'");
    addAvatarButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
    // Save clicks run onClickSave, which reads all form fields at that moment.
    view = Utils.findRequiredView(source, ViewIds.profile_save_btn, "method 'onClickSave'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIcon = null;
    target.profileName = null;
    target.profileSex = null;
    target.profileBirth = null;
    target.relationLayout = null;
    target.relationRadioGroup = null;

    // Listeners are removed so the views stop referring to the activity.
    avatarIconView.setOnClickListener(null);
    avatarIconView = null;
    addAvatarButton.setOnClickListener(null);
    addAvatarButton = null;
    saveButton.setOnClickListener(null);
    saveButton = null;
  }
}
