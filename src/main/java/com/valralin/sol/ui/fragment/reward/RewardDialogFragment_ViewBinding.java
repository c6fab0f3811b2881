/*
 * Connects RewardDialogFragment's three TextView fields to views found by id under a source view,
 * and disconnects them later. The constructor fills the fields, and unbind sets them to null and
 * can succeed only once.
 */
package com.valralin.sol.ui.fragment.reward;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valralin.soljr.R;

public class RewardDialogFragment_ViewBinding implements Unbinder {
  private RewardDialogFragment target;

  @UiThread
  public RewardDialogFragment_ViewBinding(RewardDialogFragment target, View source) {
    this.target = target;

    // Each lookup needs a view with that id and type under source, and the quoted field name
    // identifies it in the failure message.
    target.rewardCoinText = Utils.findRequiredViewAsType(source, R.id.reward_coin, "field 'rewardCoinText'", TextView.class);
    target.rewardCoinDescriptionText = Utils.findRequiredViewAsType(source, R.id.reward_coin_description, "field 'rewardCoinDescriptionText'", TextView.class);
    target.rewardCoinConfirm = Utils.findRequiredViewAsType(source, R.id.reward_confirm, "field 'rewardCoinConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of running again.
    this.target = null;

    target.rewardCoinText = null;
    target.rewardCoinDescriptionText = null;
    target.rewardCoinConfirm = null;
  }
}
