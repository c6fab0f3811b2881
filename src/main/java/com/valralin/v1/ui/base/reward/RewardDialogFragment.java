/*
 * Dialog announcing a coin reward. onCreateDialog builds a title-less dialog sized to its content,
 * and the view binding class connects the layout's text views and confirm button. onViewCreated
 * then fills the text from the fragment arguments, and confirm dismisses the dialog. Arguments
 * have to be set before the dialog is shown, because onViewCreated reads them without a null
 * check.
 */
package com.valralin.v1.ui.base.reward;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valralin.sol_core.core.BaseDialogFragment;
import com.valralin.sol_core.core.UiView;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;

import app.common.LogHelper;

public class RewardDialogFragment extends BaseDialogFragment<com.valralin.sol_core.core.presenter.Presenter> implements UiView {

  @BindView(R.id.reward_coin)
  protected TextView rewardCoinText;
  @BindView(R.id.reward_coin_description)
  protected TextView rewardCoinDescriptionText;

  static {
    LogHelper.tagFor(RewardDialogFragment.class);
  }

  @Override
  protected int getLayoutId() {
    return LayoutIds.dialog_reward;
  }

  /**
   * Shows the coins given under "key_reward_coin" and the description under
   * "key_reward_coin_description", which is hidden when absent.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle arguments = getArguments();
    // The coin amount is read as a String and formatted into the reward_get_coin string resource.
    rewardCoinText.setText(getString(R.string.reward_get_coin, arguments.getString("key_reward_coin")));
    String description = arguments.getString("key_reward_coin_description");
    rewardCoinDescriptionText.setVisibility(description == null ? View.GONE : View.VISIBLE);
    // Setting the text even when it is null clears any earlier description, so the hidden view
    // keeps no stale text.
    rewardCoinDescriptionText.setText(description);
  }

  @OnClick(R.id.reward_confirm)
  protected void onClickConfirm() {
    getDialog().dismiss();
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // An empty RelativeLayout sized to its content is set as the dialog's content here; this
    // method does not inflate the layout from getLayoutId.
    RelativeLayout container = new RelativeLayout(getActivity());
    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    );
    container.setLayoutParams(layoutParams);

    Dialog dialog = new Dialog(getActivity());
    // The no-title feature has to be requested before setContentView; Android rejects feature
    // requests once content has been added.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(container);
    // The window is sized to wrap content, so the dialog is only as large as what it holds rather
    // than the default dialog width.
    dialog.getWindow().setLayout(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    );
    return dialog;
  }
}
