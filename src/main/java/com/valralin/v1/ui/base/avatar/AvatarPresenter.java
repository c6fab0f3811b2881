/*
 * Loads the avatar count from the service and turns it into a list of avatars with the current one
 * marked selected. For social logins it also shows the profile picture section. For position -1
 * that picture is the account's profile photo URL, and otherwise it is the selected avatar's URL.
 * A failed request shows an error message whose button closes the dialog. updateAvatar reports the
 * final choice as an app event.
 */
package com.valralin.v1.ui.base.avatar;

import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;
import com.valralin.drawable.StringIds;
import com.valralin.v1.api.YourService;
import com.valralin.v1.model.Avatar;
import com.valralin.v1.session.UserSession;

import app.ui.finish.FinishAction;
import app.common.DialogHelper;
import app.common.LocaleHelper;
import app.common.LogHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AvatarPresenter extends BasePresenter<AvatarView> {

    static {
        LogHelper.tagFor(AvatarPresenter.class);
    }

    /**
     * Supplies the user id for the picture URLs; it must be set before a social-login response
     * arrives.
     */
    protected UserSession sessionManager;

    private FinishAction handleError(AsyncTaskResult<String> result) {
        DialogHelper.showMessageWithListener(context, context.getResources().getString(StringIds.err_known),
                (dialog, i) -> getView().getDialog().dismiss());

        return FinishAction.DISPOSED;
    }

    private void handleAvatarResponse(AsyncTaskResult<String> result, int position, boolean isSocial) {

        List<Avatar> avatars = new ArrayList<>();
        JSONObject json;

        try {
            json = new JSONObject(result.getResult()).getJSONObject("result");

            int avatarCount = json.getInt("avatar");

            // Builds one avatar per index and marks the one equal to position. For count 3 and
            // position 1 this gives indices 0 to 2 with only 1 selected; position -1 selects none.
            for (int i = 0; i < avatarCount; i++)
                avatars.add(new Avatar(i, i == position));

        } catch (JSONException e) {
            // a malformed response leaves whatever avatars were parsed so far
        }

        getView().showAvatars(avatars);

        if (!isSocial) {
            return;
        }

        // Position -1 means the profile picture is current, so its photo URL is built from the
        // base URL and user id; any other position uses that avatar's URL.
        String url = (position == -1)
                ? LocaleHelper.getBaseUrl(context) + "/api/" +
                sessionManager.getUser().getId() + "/profile/photo"
                : Avatar.getAvatarUrl(context, position,sessionManager.getUser().getId());

        getView().loadProfilePicture(url);
        // The picture is requested before the layout is shown, and showPictureLayout sets the
        // restore button's initial state.
        getView().showPictureLayout();
    }

    public void requestAvatars(int position, boolean isSocial) {
        TaskBuilder<String> builder = newTask(String.class);

        builder.observable(apiClient.create(YourService.class).getYourAvatar());
        // position and isSocial are captured here and used when the response arrives.
        builder.onResult((e) -> handleAvatarResponse(e, position, isSocial));
        builder.errorFinishProvider(this::handleError);
        builder.execute();
    }

    public void updateAvatar(String returnEventCode, int position) {
        // The position is sent as is, so -1 reaches receivers as the request to restore the
        // profile picture.
        sendAppEvent(returnEventCode, position);
    }
}
