/*
 * Sends the account deletion request and drives SignOutView. requestSignOut marks the view as
 * signing out, then runs a sticky task tagged "netevent_signout" around the UserService
 * deleteAccount call. On success the flag is cleared, the session is logged out, and the
 * completion message is shown. On error the task is told to finish the activity.
 */
package com.valralin.v1.ui.preference.signout;

import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;
import com.valralin.v1.api.UserService;
import com.valralin.v1.share.Validation;

import app.ui.finish.FinishAction;
import app.common.LogHelper;

public class SignOutPresenter extends BasePresenter<SignOutView> {
    private static final String TAG = LogHelper.tagFor(SignOutPresenter.class);

    public SignOutPresenter() {
        super();
    }

    public void requestSignOut(String reason) {
        getView().setSigningOut(true);
        final TaskBuilder<String> task = this.newTask(String.class);
        task.observable(apiClient.create(UserService.class).deleteAccount(reason));
        task.onResult(this::onSignOutSuccess);
        task.errorFinishProvider(this::onSignOutError);
        task.tag("netevent_signout");
        task.sticky(true);
        task.execute();
    }

    private void onSignOutSuccess(AsyncTaskResult<String> result) {
        getView().setSigningOut(false);
        // 로그아웃 처리를 한다.
        com.valralin.sol.util.IntentSession.logout(context);
        getView().showSignOutComplete();

    }

    private FinishAction onSignOutError(AsyncTaskResult<String> result) {
        // Every error ends the screen, whatever the result holds.
        return FinishAction.ACTIVITY_FINISH;
    }

    /**
     * Called from the completion dialog's button; posts the core logout event with TRUE.
     */
    public void postLogoutEvent() {
        eventBus.postEvent("core_event_logout", Boolean.TRUE);
    }

}
