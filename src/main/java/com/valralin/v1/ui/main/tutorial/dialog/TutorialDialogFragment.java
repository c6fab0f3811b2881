/*
 * Shows a tutorial dialog with a title, a description and a confirm button whose label can carry a
 * coin count. setupViews styles the window and fills the texts, then asks the presenter for the
 * count, which comes back through setCoinCount. A confirm click dismisses the dialog and reports
 * completion to the presenter. Both tutorialDescription and presenter must be set before
 * setupViews runs.
 */
package com.valralin.v1.ui.main.tutorial.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valralin.sol_core.core.BaseDialogFragment;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.StringIds;
import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.share.DensityUtil;
import com.valralin.v1.share.StringFormatter;

import app.common.LogHelper;

public class TutorialDialogFragment extends BaseDialogFragment<TutorialDialogPresenter> implements TutorialDialogView {

    private static final String TAG = LogHelper.tagFor(TutorialDialogFragment.class);

    @BindView(R.id.tutorial_dialog_title)
    protected TextView tutorialDialogTitle;
    @BindView(R.id.tutorial_dialog_description)
    protected TextView tutorialDialogDescription;
    @BindView(R.id.tutorial_dialog_confirm)
    protected TextView tutorialConfirm;

    /**
     * Raw description text; setupViews replaces name tokens in it, passing null as the third
     * argument.
     */
    protected String tutorialDescription;

    /**
     * Last value given to setCoinCount, which onClickConfirm reads to decide on the coin toast; it
     * stays 0 until the presenter reports a count.
     */
    private int coinCount;

    @Override
    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;

        StringBuilder confirmText = new StringBuilder();
        confirmText.append(getString(StringIds.tutorial_dialog_confirm));
        // Zero or negative counts leave only the base label; a count of 5 appends the coin string
        // formatted with 5.
        if (coinCount > 0) {
            confirmText.append(getString(StringIds.tutorial_dialog_confirm_coin, coinCount));
        }
        tutorialConfirm.setText(confirmText);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.dialog_tutorial;
    }

    protected void setupViews() {
        // Corner radius of 33.33 dp converted to pixels for the device density.
        setDialogRadius(DensityUtil.dpToPx(getContext(), 33.33f));

        Window dialogWindow = getDialog().getWindow();
        // No dimming behind the dialog.
        dialogWindow.getAttributes().dimAmount = 0.0f;

        tutorialDialogTitle.setText(getString(StringIds.tutorial_dialog_title));
        tutorialDialogDescription.setText(StringFormatter.replaceNameTokens(getContext(),
                tutorialDescription, null));

        presenter.refreshCoinCount();
    }

    protected void bindPresenter(TutorialDialogPresenter presenter) {
        super.setPresenter(presenter);
    }

    @OnClick(R.id.tutorial_dialog_confirm)
    protected void onClickConfirm() {
        if (coinCount > 0) {
            showSolToast(getString(StringIds.tutorial_toast_confirm_coin), 0);
        }
        getDialog().dismiss();

        // Completion is reported after dismiss is requested.
        presenter.onTutorialComplete();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a bare, title-less Dialog around an empty wrap-content RelativeLayout, and sizes
        // its window to wrap content too.
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        dialog.getWindow().setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
