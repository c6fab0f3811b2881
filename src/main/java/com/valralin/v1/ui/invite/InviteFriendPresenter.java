/*
 * Loads the user's profile for the invite screen and sends invites through a messenger.
 * loadProfile runs an async task whose result is kept in profile and shown through the view; any
 * load error finishes the activity. sendKakaoInvite reads the invite message and link from that
 * saved profile, so it depends on loadProfile having finished.
 */
package com.valralin.v1.ui.invite;

import com.valralin.drawable.StringIds;
import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;
import com.valralin.v1.api.UserService;
import com.valralin.v1.model.Profile;
import com.valralin.v1.share.MessengerLauncher;

import app.ui.finish.FinishAction;
import app.common.DialogHelper;
import app.common.LogHelper;

import error.ApiException;

public class InviteFriendPresenter extends BasePresenter<InviteFriendView> {

    private static final String L = LogHelper.tagFor(InviteFriendPresenter.class);

    /**
     * Written only by onProfileLoaded, and null until the first load succeeds.
     */
    private Profile profile;

    private void onProfileLoaded(AsyncTaskResult<Profile> taskResult) {
        profile = taskResult.getResult();
        getView().showUser(taskResult.getResult().getUser());
    }

    private FinishAction onProfileError(AsyncTaskResult<Profile> taskResult) {
        // Every load error maps to ACTIVITY_FINISH, whatever its cause.
        return FinishAction.ACTIVITY_FINISH;
    }

    public void sendKakaoInvite() {
        // A tap before the profile has loaded reaches here with profile null. A messenger that is
        // not installed is named in a dialog; any other exception is logged and the tap does
        // nothing.
        try {
            MessengerLauncher.sendMessage(context, profile.getUser().getInviteMessage(),
                                          profile.getUser().getInviteUrl());
        } catch (ApiException e) {
            // An ApiException with any other message ends here with no dialog and no log.
            if ("not_install_messenger".equals(e.getMessage())) {
                DialogHelper.showMessage(context, context.getString(StringIds.share_not_install_messenger,
                        context.getString(StringIds.messenger_kakaotalk)));
            }
        } catch (Exception e) {
            LogHelper.logError(L, "Could not send invite", e);
        }
    }



    public void loadProfile() {
        var task = newTask(Profile.class);
        // The UserService profile call is the task's source. onResult, the error finish rule and
        // sticky are all set before execute starts it.
        task.observable(apiClient.create(UserService.class).getProfile());
        task.onResult(this::onProfileLoaded);
        task.errorFinishProvider(this::onProfileError);
        task.sticky(true);
        task.execute();
    }
}
