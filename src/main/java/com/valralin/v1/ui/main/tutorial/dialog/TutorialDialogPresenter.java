/*
 * Presenter for the tutorial dialog: it hands the session user's energy to the view as the coin
 * count, and it sends the tutorial-complete app event with true.
 */
package com.valralin.v1.ui.main.tutorial.dialog;

import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.v1.session.UserSession;

import app.common.LogHelper;

public class TutorialDialogPresenter extends BasePresenter<TutorialDialogView> {

    private static final String TAG = LogHelper.tagFor(TutorialDialogPresenter.class);

    protected UserSession userAccount;

    public void onTutorialComplete() {
        sendAppEvent("appevent_tutorial_complete", true);
    }

    public void refreshCoinCount() {
        getView().setCoinCount(userAccount.getUser().getEnergy());
    }
}
