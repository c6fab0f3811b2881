/*
 * Shows a reward dialog. onCreateDialog builds a title-less Dialog around a wrap-content
 * RelativeLayout. onCreateView then inflates a base frame, nests the reward layout in its wrapper,
 * binds the three TextViews with ButterKnife and fills them from the fragment arguments in
 * setUpContent. The coin amount argument is required and the description is optional. Tapping the
 * confirm text or the root view dismisses the dialog, and onDestroy releases the bindings.
 */
package com.valralin.sol.ui.fragment.reward;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valralin.soljr.R;

import app.common.LogHelper;

import app.di.factory.Preconditions;

public class RewardDialogFragment extends DialogFragment implements View.OnClickListener {

  static {
    LogHelper.tagFor(RewardDialogFragment.class);
  }

  protected ViewGroup rootView;
  protected String rewardCoin;
  protected String rewardCoinDescription;

  private Unbinder unbinder;

  @BindView(R.id.reward_coin) protected TextView rewardCoinText;
  @BindView(R.id.reward_coin_description) protected TextView rewardCoinDescriptionText;
  @BindView(R.id.reward_confirm) protected TextView rewardCoinConfirm;

  /**
   * Must run after ButterKnife.bind, because it writes to the bound TextViews, and getArguments()
   * must be non-null. Without a coin amount the dialog dismisses itself before any text is set.
   */
  protected void setUpContent() {
    if (!getArguments().containsKey("key_reward_coin")) {
      getDialog().dismiss();
      return;
    }
    rewardCoin = getArguments().getString("key_reward_coin");
    rewardCoinText.setText(getString(R.string.reward_get_coin, rewardCoin));
    rewardCoinConfirm.setOnClickListener(this);

    // A missing description uses GONE, so the empty view takes no space in the wrap-content
    // layout.
    if (!getArguments().containsKey("key_reward_coin_description")) {
      rewardCoinDescriptionText.setVisibility(View.GONE);
    } else {
      rewardCoinDescription = getArguments().getString("key_reward_coin_description");
      rewardCoinDescriptionText.setVisibility(View.VISIBLE);
      rewardCoinDescriptionText.setText(rewardCoinDescription);
    }
  }

  /**
   * Both the confirm text and the root view use this listener, so a tap on either closes the
   * dialog.
   */
  @Override public void onClick(View v) {
    getDialog().dismiss();
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    RelativeLayout root =
        new RelativeLayout(getActivity());
    ViewGroup.LayoutParams params =
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    root.setLayoutParams(params);
    Dialog dialog = new Dialog(getActivity());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(root);
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    return dialog;
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    rootView = (ViewGroup) inflater.inflate(R.layout.dialog_base, container, false);
    rootView.setOnClickListener(this);
    // The window background is transparent, so only the inflated layout is drawn over the 0.8 dim.
    getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    getDialog().getWindow().setGravity(Gravity.CENTER_VERTICAL);
    getDialog().getWindow().getAttributes().dimAmount = 0.8f;

    inflater.inflate(R.layout.frg_dialog_reward,
        (ViewGroup) rootView.findViewById(R.id.base_dialog_wrapper), true);
    // Binding has to follow the inflation into the wrapper, or the reward views would not be found
    // under rootView.
    unbinder = ButterKnife.bind(this, rootView);
    setUpContent();

    return rootView;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Any exception here is swallowed, including the IllegalStateException that unbind throws when
    // the bindings are already cleared.
    try {
      Preconditions.checkNotNull(unbinder);
      unbinder.unbind();
    } catch (Exception ignore) {
    }
  }
}
