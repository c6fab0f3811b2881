package com.valralin.v1.ui.base.avatar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valralin.drawable.ViewIds;

/**
 * Binds the avatar dialog's layout, grid, profile image and restore texts to its fields. It routes
 * the restore and change buttons through debouncing click listeners to the dialog's handlers.
 * unbind clears the fields and both listeners, and a second unbind call fails.
 */
public class AvatarDialogFragment_ViewBinding implements Unbinder {
  private AvatarDialogFragment target;

  private View viewChangeAvatar;

  private View viewRestorePicture;

  @UiThread
  public AvatarDialogFragment_ViewBinding(final AvatarDialogFragment target, View source) {
    this.target = target;

    View view;
    target.pictureLayout = Utils.findRequiredViewAsType(source, ViewIds.avatar_picture_layout, "field 'pictureLayout'", LinearLayout.class);
    target.avatarGridView = Utils.findRequiredViewAsType(source, ViewIds.avatar_recyclerview, "field 'avatarGridView'", RecyclerView.class);
    target.avatarProfilePicture = Utils.findRequiredViewAsType(source, ViewIds.avatar_picture_icon, "field 'avatarProfilePicture'", ImageView.class);
    // The restore button is both a field and a click target. It is found once as a plain view,
    // then cast, so one lookup serves both.
    view = Utils.findRequiredView(source, ViewIds.avatar_picture_restore_btn, "field 'restorePictureBtn' and method 'onClickRestorePicture'");
    target.restorePictureBtn = Utils.castView(view, ViewIds.avatar_picture_restore_btn, "field 'restorePictureBtn'", TextView.class);
    viewRestorePicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRestorePicture();
      }
    });
    target.restorePictureDescription = Utils.findRequiredViewAsType(source, ViewIds.avatar_picture_restore_description, "field 'restorePictureDescription'", TextView.class);
    // The change button is not stored on the dialog; it is kept only here so its listener can be
    // removed.
    view = Utils.findRequiredView(source, ViewIds.avatar_change_btn, "method 'onClickChangeAvatar'");
    viewChangeAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChangeAvatar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AvatarDialogFragment target = this.target;
    // target is nulled on the first unbind, which makes this check throw on any repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pictureLayout = null;
    target.avatarGridView = null;
    target.avatarProfilePicture = null;
    target.restorePictureBtn = null;
    target.restorePictureDescription = null;

    viewRestorePicture.setOnClickListener(null);
    viewRestorePicture = null;
    viewChangeAvatar.setOnClickListener(null);
    viewChangeAvatar = null;
  }
}
