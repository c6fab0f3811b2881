/*
 * Lets the user delete their account. The sign-out button first checks that the agreement box is
 * ticked and a reason is typed, then asks for a final confirmation before passing the reason to
 * the presenter's requestSignOut. While that request runs, the presenter sets signingOut through
 * setSigningOut, and back presses are ignored. On success, showSignOutComplete shows a message
 * whose button has the presenter post the logout event. The button is made unclickable while the
 * confirmation dialog is open and is made clickable again if the user declines or cancels it.
 */
package com.valralin.v1.ui.preference.signout;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.valralin.sol_core.core.BaseActivity;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.StringIds;
import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;

import lib.common.core.CommonStringIds;
import app.common.DialogHelper;
import app.common.LogHelper;

public class SignOutActivity extends BaseActivity<SignOutPresenter> implements SignOutView {
    private static final String TAG = LogHelper.tagFor(SignOutActivity.class);

    @BindView(R.id.signout_reason_edittext)
    protected EditText reasonText;

    @BindView(R.id.signout_allow_checkbox)
    protected CheckBox allowCheckbox;

    @BindView(R.id.signout_btn)
    protected TextView signOutBtn;

    /**
     * 회원탈퇴 진행중 여부.
     */
    private boolean signingOut = false;

    /**
     * Called from onViewChanged in SignOutActivity_ once the content view has been set.
     */
    public void setupToolbar() {
        addToolbarFromLayout(LayoutIds.toolbar_back_center, getString(StringIds.preference_signout));
    }

    @Override
    public void showSignOutComplete() {
        DialogHelper.showMessageWithListener(this, getString(StringIds.signout_complete),
                (dialog, which) -> presenter.postLogoutEvent());
    }

    /**
     * Undoes the setClickable(false) in onClickSignOut when the final confirmation is declined or
     * cancelled.
     */
    public void enableSignOutButton() {
        signOutBtn.setClickable(true);
    }

    @Override
    public void setSigningOut(boolean isTrue) {
        this.signingOut = isTrue;
    }

    /**
     * SignOutActivity_ calls this with the presenter from SignOutPresenterInjector before
     * super.onCreate runs.
     */
    protected void attachPresenter(SignOutPresenter presenter) {
        super.setPresenter(presenter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_signout);
    }

    @Override
    public void onBackPressed() {
        // While the deletion request is in flight, the screen cannot be left with back until the
        // presenter clears the flag.
        if (this.signingOut) {
            return;
        }
        super.onBackPressed();
    }

    @OnClick(R.id.signout_allow_checkbox_layout)
    protected void onChangeCheckBox() {
        // The whole row takes the click, so the box is toggled by hand here.
        allowCheckbox.setChecked(!allowCheckbox.isChecked());
    }

    @OnClick(R.id.signout_btn)
    protected void onClickSignOut() {
        // 회원탈퇴 버튼을 누른 경우 아래 순으로 체크한다.
        // 1. 회원탈퇴 동의 체크
        // 2. 회원탈퇴 사유 입력
        final String reason = reasonText.getText().toString();
        // Only the length is checked, so a reason made only of spaces passes.
        if (!allowCheckbox.isChecked()) {
            DialogHelper.showMessage(this, getString(StringIds.err_signout_check));
            return;
        } else if (reason == null || reason.length() == 0) {
            DialogHelper.showMessage(this, getString(StringIds.err_signout_reason));
            return;
        }

        // On confirm the button stays unclickable while the presenter's request runs.
        signOutBtn.setClickable(false);
        new AlertDialog.Builder(this)
                .setMessage(getString(StringIds.signout_last_confirm))
                .setPositiveButton(getString(CommonStringIds.confirm), (dialog, which) -> {
                    presenter.requestSignOut(reason);
                })
                .setNegativeButton(getString(CommonStringIds.cancel), (dialog, which) -> {
                    enableSignOutButton();
                    dialog.dismiss();
                }).setOnCancelListener(dialog -> {
            enableSignOutButton();
            dialog.dismiss();
        }).show();
    }
}
