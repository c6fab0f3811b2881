/*
 * Holds the code being typed and decides what a full four-digit entry means in each mode.
 * onKeyPressed edits input and redraws it. submitPassword, triggered from the view, does nothing
 * below four digits. In SAVE mode the first entry is kept and a confirmation is requested. In
 * SAVE_CONFIRM a matching entry is stored; in other modes the entry is checked against
 * passwordStore. Any failure shows an error dialog whose button clears the input.
 */
package com.valralin.v1.ui.preference.lock;

import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.drawable.StringIds;
import com.valralin.v1.session.LockManager;

import app.common.LogHelper;

public class LockPresenter extends BasePresenter<LockView> {

    static {
        LogHelper.tagFor(LockPresenter.class);
    }

    private String input = "";

    private String firstInput = "";

    protected LockManager passwordStore;

    private LockManager.PasswordStep mode;

    public void submitPassword() {
        if (input.length() != 4) {
            return;
        }
        if (mode == LockManager.PasswordStep.SAVE) {
            firstInput = input;
            // input is cleared before the redraw, so the digit views empty out for the
            // confirmation entry.
            input = "";
            getView().showPassword(input);
            getView().showConfirmPrompt();
            return;
        }
        // A confirmation that does not match skips the stored-password check and shows the error below.
        if (mode == LockManager.PasswordStep.SAVE_CONFIRM && firstInput != null && firstInput.equals(input)) {
            passwordStore.setPassword(firstInput);
            getView().finishWithResult();
            return;
        }
        if (mode != LockManager.PasswordStep.SAVE_CONFIRM && passwordStore.checkPassword(input)) {
            getView().finishWithResult();
            return;
        }
        getView().showDialog(context.getString(StringIds.err_lock_password_not_match), (dialog, which) -> {
            input = "";
            getView().showPassword(input);
        });
    }

    public void onKeyPressed(String key) {
        if (!"".equals(key)) {
            // Digits are accepted only while fewer than four are typed, and "back" only when there
            // is something to delete; for example, "4" turns "123" into "1234", and a fifth digit
            // is ignored.
            if (("back".equals(key) || input.length() <= 3) && (!"back".equals(key) || input.length() > 0)) {
                if ("back".equals(key)) {
                    input = input.substring(0, input.length() - 1);
                } else {
                    input += key;
                }
                getView().showPassword(input);
            }
        }
    }

    public void setMode(LockManager.PasswordStep mode) {
        this.mode = mode;
    }
}
