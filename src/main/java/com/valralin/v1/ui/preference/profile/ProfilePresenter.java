/*
 * Loads the user's profile from UserService, keeps it in profile and pushes it to the view;
 * validates and uploads edits; and runs the avatar pick as a round trip through an app event whose
 * code embeds this instance's hash code. loadProfile must succeed before updateAvatar or
 * openAvatarSelector, since both dereference profile. A load error finishes the activity, a save
 * error keeps it open, and a successful save calls showModifiedToast.
 */
package com.valralin.v1.ui.preference.profile;

import android.os.Bundle;
import android.util.Log;

import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;
import com.valralin.drawable.StringIds;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.api.UserService;
import com.valralin.v1.model.Profile;
import com.valralin.v1.model.User;
import com.valralin.v1.share.Validation;

import app.ui.finish.FinishAction;
import app.common.LogHelper;

import java.util.HashMap;
import java.util.Map;

public class ProfilePresenter extends BasePresenter<ProfileView> {
    static {
        LogHelper.tagFor(ProfilePresenter.class);
    }

    /**
     * Null until onProfileLoaded runs.
     */
    private Profile profile;

    /**
     * Checks run in order and stop at the first failure with a single toast, e.g. a bad nickname
     * with no sex chosen reports only the nickname error.
     */
    private boolean validateInput(final String nickname, final int sex, final String birthYear, final User.RelationStatus relationStatus, final boolean isV2) {
        if (! Validation.isValidNickname(context, nickname)) {
            getView().showToast(context.getString(StringIds.err_invalid_nickname), 0);
            return false;
        }

        // sex is a radio button id; -1 is the nothing-checked value.
        if (sex == -1) {
            getView().showToast(context.getString(StringIds.err_invalid_sex), 0);
            return false;
        }

        if (! Validation.isValidBirthYear(birthYear)) {
            getView().showToast(context.getString(StringIds.err_invalid_birthyear), 0);
            return false;
        }

        // Relation status is required only outside v2.
        if ((! isV2) && relationStatus == null) {
            getView().showToast(context.getString(StringIds.err_invalid_relation_status), 0);
            return false;
        }

        return true;
    }

    private FinishAction handleLoadError(AsyncTaskResult<Profile> asyncTaskResult) {
        // Any load error, whatever the result holds, closes the screen.
        return FinishAction.ACTIVITY_FINISH;
    }

    private void onProfileLoaded(AsyncTaskResult<Profile> asyncTaskResult) {
        profile = asyncTaskResult.getResult();
        getView().showProfile(profile.getUser());
    }

    private FinishAction handleSaveError(AsyncTaskResult<String> asyncTaskResult) {
        return FinishAction.NOT_FINISH;
    }

    @Override
    public void onAppEvent(String code, Object params) {
        super.onAppEvent(code, params);
        // The payload must be the chosen avatar as an Integer; a null payload is ignored.
        if (params == null) {
            return;
        }

        updateAvatar((int)params);
    }

    // =========================================
    // Exposed Method

    public void updateAvatar(int avatar) {
        // Changes only the in-memory user; the new id reaches the server on save through the icon
        // tag that showAvatar sets.
        profile.getUser().setAvatar(avatar);
        getView().showAvatar(profile.getUser());
    }

    public void loadProfile() {
        Log.e("TEST", "loadProfile");

        TaskBuilder<Profile> taskBuilder = newTask(Profile.class);
        taskBuilder.observable(apiClient.create(UserService.class).getProfile());
        taskBuilder.onResult(ProfilePresenter.this::onProfileLoaded);
        taskBuilder.errorFinishProvider(ProfilePresenter.this::handleLoadError);
        taskBuilder.execute();
    }

    public void saveProfile(final int avatar, final String nickname, final int sex, final String birthYear, final User.RelationStatus relationStatus, final boolean isV2) {
        if (! validateInput(nickname, sex, birthYear, relationStatus, isV2)) {
            return;
        }

        Map<String, Object> data = new HashMap<>();
        data.put("avatar", avatar);
        data.put("nickname", nickname);
        // Any id other than the male button maps to FEMALE; -1 was already rejected by validation.
        data.put("sex", (sex == ViewIds.profile_sex_male ? User.Sex.MALE : User.Sex.FEMALE).name());
        data.put("birthYear", birthYear);

        // The key is omitted when null, which only passes validation in v2.
        if (null != relationStatus) {
            data.put("relationStatus", relationStatus.name());
        }

        TaskBuilder<String> taskBuilder = newTask(String.class);
        taskBuilder.observable(apiClient.create(UserService.class).updateProfile(data));
        taskBuilder.onResult(p -> getView().showModifiedToast());
        taskBuilder.errorFinishProvider(ProfilePresenter.this::handleSaveError);
        taskBuilder.sticky(true);
        taskBuilder.execute();
    }

    public void openAvatarSelector() {
        // The hash code suffix gives each presenter its own event code, and the check stops
        // repeated opens from subscribing twice.
        if (! eventBus.isSubscribed("appevent_profile_avatar_select" + this.hashCode())) {
            subscribeEvents("appevent_profile_avatar_select" + this.hashCode());
        }

        Bundle bundle = new Bundle();
        // The dialog receives the code to post its result on, the current avatar and the login
        // type name.
        bundle.putString("key_return_event_code", "appevent_profile_avatar_select" + this.hashCode());
        bundle.putInt("key_selected_avatar", profile.getUser().getAvatar());
        bundle.putString("key_login_type", profile.getUser().getLoginType().name());
        getView().showAvatarDialog(bundle);
    }
}
