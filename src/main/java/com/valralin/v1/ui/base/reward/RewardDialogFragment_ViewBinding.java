/*
 * Connects RewardDialogFragment's two text fields and its confirm button to the views in source. A
 * click on reward_confirm goes through a DebouncingOnClickListener to onClickConfirm. confirmView
 * is kept so that unbind can remove that listener. unbind clears the fields and the listener once
 * and throws IllegalStateException if called again.
 */
package com.valralin.v1.ui.base.reward;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valralin.drawable.ViewIds;

public class RewardDialogFragment_ViewBinding implements Unbinder {
  private RewardDialogFragment target;

  private View confirmView;

  @UiThread
  public RewardDialogFragment_ViewBinding(final RewardDialogFragment target, View source) {
    this.target = target;

    target.rewardCoinText = Utils.findRequiredViewAsType(source, ViewIds.reward_coin, "field 'rewardCoinText'", TextView.class);
    target.rewardCoinDescriptionText = Utils.findRequiredViewAsType(source, ViewIds.reward_coin_description, "field 'rewardCoinDescriptionText'", TextView.class);
    (confirmView = Utils.findRequiredView(source, ViewIds.reward_confirm, "method 'onClickConfirm'"))
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClickConfirm();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rewardCoinText = null;
    target.rewardCoinDescriptionText = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer holds on to it.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
