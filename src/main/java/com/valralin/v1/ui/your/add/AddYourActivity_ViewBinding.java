/*
 * Butterknife binding for AddYourActivity. The constructor looks up each required view by id,
 * casts it into the activity's fields, and attaches debouncing click listeners that call
 * onClickAvatar or onClickModifyYourBtn. It also keeps the clicked views in its own fields, so
 * unbind can detach their listeners after nulling the activity's fields.
 */
package com.valralin.v1.ui.your.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valralin.drawable.ViewIds;
import com.valralin.v1.ui.views.radiogroup.MultilineRadioGroup;

public class AddYourActivity_ViewBinding implements Unbinder {
  private AddYourActivity target;

  /**
   * Clicked views are held here, apart from the activity's fields, so their listeners can still be
   * removed after those fields are nulled.
   */
  private View avatarIconView;

  private View deleteBtnView;

  private View addBtnView;

  /**
   * The avatar button has no field in the activity; this is its only reference.
   */
  private View avatarBtnView;

  @UiThread
  public AddYourActivity_ViewBinding(AddYourActivity target, View source) {
    this.target = target;

    View view;
    // The icon is looked up once and serves both as the avatarIcon field and as a click target;
    // the description names both uses for the failure message.
    view = Utils.findRequiredView(source, ViewIds.add_your_avatar_icon, "field 'avatarIcon' and method 'onClickAvatar'");
    target.avatarIcon = Utils.castView(view, ViewIds.add_your_avatar_icon, "field 'avatarIcon'", ImageView.class);
    avatarIconView = view;
    // Debouncing ignores a click that arrives before the previous one is handled, so a double tap
    // does not send two saves or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar(p0);
      }
    });
    target.nameInput = Utils.findRequiredViewAsType(source, ViewIds.add_your_name, "field 'nameInput'", EditText.class);
    target.birthInput = Utils.findRequiredViewAsType(source, ViewIds.add_your_birth, "field 'birthInput'", EditText.class);
    target.relationRadioGroup = Utils.findRequiredViewAsType(source, ViewIds.add_your_relation_radiogroup, "field 'relationRadioGroup'", MultilineRadioGroup.class);
    target.relationDayLayout = Utils.findRequiredViewAsType(source, ViewIds.add_your_relation_day_layout, "field 'relationDayLayout'", LinearLayout.class);
    target.relationDayText = Utils.findRequiredViewAsType(source, ViewIds.add_your_relation_day_label, "field 'relationDayText'", TextView.class);
    target.relationDayInput = Utils.findRequiredViewAsType(source, ViewIds.add_your_relation_day, "field 'relationDayInput'", EditText.class);
    view = Utils.findRequiredView(source, ViewIds.add_your_delete_btn, "field 'deleteYourBtn' and method 'onClickModifyYourBtn'");
    target.deleteYourBtn = Utils.castView(view, ViewIds.add_your_delete_btn, "field 'deleteYourBtn'", TextView.class);
    deleteBtnView = view;
    // Delete and save share onClickModifyYourBtn, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickModifyYourBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, ViewIds.add_your_btn, "field 'addYourBtn' and method 'onClickModifyYourBtn'");
    target.addYourBtn = Utils.castView(view, ViewIds.add_your_btn, "field 'addYourBtn'", TextView.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickModifyYourBtn(p0);
      }
    });
    // The avatar button is only a click target, so it is found but not cast into a field.
    view = Utils.findRequiredView(source, ViewIds.add_your_avatar_btn, "method 'onClickAvatar'");
    avatarBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddYourActivity target = this.target;
    // A second unbind fails fast. The anonymous listeners captured the constructor's target, so
    // they keep the activity reachable until they are cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIcon = null;
    target.nameInput = null;
    target.birthInput = null;
    target.relationRadioGroup = null;
    target.relationDayLayout = null;
    target.relationDayText = null;
    target.relationDayInput = null;
    target.deleteYourBtn = null;
    target.addYourBtn = null;

    // Clearing each listener releases the anonymous class and its captured activity.
    avatarIconView.setOnClickListener(null);
    avatarIconView = null;
    deleteBtnView.setOnClickListener(null);
    deleteBtnView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    avatarBtnView.setOnClickListener(null);
    avatarBtnView = null;
  }
}
