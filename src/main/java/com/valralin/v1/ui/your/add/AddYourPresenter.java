/*
 * Validates the add/edit form and calls the item service. saveYour checks inputs, builds a field
 * map, creates or updates depending on whether the original has an id, and routes success to
 * showYourDetail and known server errors to toasts. deleteYour asks for confirmation and closes
 * the screen on success. selectAvatar subscribes to a per-instance key and opens the picker; the
 * picked index returns through onAppEvent.
 */
package com.valralin.v1.ui.your.add;

import android.os.Bundle;

import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;
import com.valralin.drawable.StringIds;
import com.valralin.v1.api.YourService;
import com.valralin.v1.model.Your;
import com.valralin.v1.share.JsonUtils;
import com.valralin.v1.share.Validation;

import app.ui.finish.FinishAction;
import app.ui.finish.FinishActionProvider;
import app.common.LogHelper;

import f.a.a.b.h_2;
import f.a.a.e.c_2;

import java.util.HashMap;
import java.util.Map;

import m.t;

public class AddYourPresenter extends BasePresenter<AddYourView> {
    static {
        LogHelper.tagFor(AddYourPresenter.class);
    }

    private boolean validateInput(
            Integer avatar,
            String nickname,
            String birthyear,
            Your.RelationType relationType,
            String relationDay) {
        // Checks stop at the first failure, so each attempt shows one toast. The order is avatar,
        // nickname, birth year, relation type, then relation day.
        if(avatar == null) {
            getView().showToast2("avatar error", 0);
            return false;
        }

        if(Validation.isValidNickname(context, nickname) == false) {
            getView().showToast2(context.getString(StringIds.err_invalid_nickname), 0);
            return false;
        }

        if(Validation.isValidBirthYear(birthyear) == false) {
            getView().showToast2(context.getString(StringIds.err_invalid_birthyear), 0);
            return false;
        }

        if(relationType == null) {
            getView().showToast2(context.getString(StringIds.err_invalid_relation), 0);
            return false;
        }

        // The day is checked only for types Your.isLover accepts, using the birth-date rule. The
        // message is the lover one for LOVER and the husband one for any other accepted type.
        if(Your.isLover(relationType) == true && Validation.isValidBirthDate(relationDay) == false) {
            int error = Your.RelationType.LOVER.equals(relationType) ? StringIds.err_invalid_relationday_lover : StringIds.err_invalid_relationday_husband;
            getView().showToast2(context.getString(error), 0);
            return false;
        }

        return true;
    }

    @Override
    public void onAppEvent(String eventName, Object message) {
        super.onAppEvent(eventName, message);
        // A null message means avatar 0; any other message is cast to Integer.
        getView().showMessage(message == null ? 0 : (Integer) message);
    }

    public void saveYour(Your origin, Integer avatar, String nickname, String birthyear, Your.RelationType relationType, String relationDay) {
        if(validateInput(avatar, nickname, birthyear, relationType, relationDay) == false) return;
        Map<String, Object> input = new HashMap<String, Object>();
        input.put("avatar", avatar);
        input.put("nickname", nickname);
        input.put("birthYear", birthyear);
        input.put("relationType", relationType.name());
        // The day is sent only for types Your.isLover accepts; other types send an empty string,
        // so text left in the hidden field is dropped.
        input.put("relationday", Your.isLover(relationType) ? relationDay : "");

        h_2<String> request = null;
        // An original with no id is created as new, the same as having no original.
        if(origin == null || origin.getId() == null) {
            request = apiClient.create(YourService.class).createYour(input);
        } else {
            request = apiClient.create(YourService.class).updateYourProfile(origin.getId(), input);
        }

        BasePresenter.TaskBuilder task = newTask(String.class);
        task.observable(request);
        task.onResult((c_2<AsyncTaskResult>) result -> onSaveSuccess(result));
        task.errorFinishProvider((FinishActionProvider<AsyncTaskResult>) result -> handleSaveError(result));
        task.sticky(true);
        task.execute();
    }

    private void onSaveSuccess(AsyncTaskResult<String> result) {
        try {
            // Any exception, whether from parsing the "your" entry or from showYourDetail, ends in
            // the generic error toast.
            Your item = (Your) JsonUtils.parseResult(result.getResult(), "your", Your.class);
            getView().showYourDetail(item);
        } catch (Exception ex) {
            getView().showToast2(context.getString(StringIds.err_unknown), 0);
        }
    }

    public void selectAvatar(int avatar) {
        // Subscribes once per presenter, so repeated avatar clicks add no duplicate subscriptions.
        // The same key goes to the dialog, so its pick comes back here.
        if(eventBus.isSubscribed("appevent_addyour_avatar_select" + hashCode()) == false) {
            subscribeEvents("appevent_addyour_avatar_select" + hashCode());
        }
        Bundle extras = new Bundle();
        extras.putString("key_return_event_code", "appevent_addyour_avatar_select" + hashCode());
        extras.putInt("key_selected_avatar", avatar);
        getView().restoreState(extras);
    }

    public void deleteYour(Your origin) {
        // An item without an id has nothing to delete, so no dialog is shown.
        if(origin.getId() == null) return;

        // The delete request is built and run only after the user confirms in the dialog.
        getView().showConfirmDialog((dialog, which) -> {
            BasePresenter.TaskBuilder task = newTask(t.class);
            task.observable(apiClient.create(YourService.class).deleteYour(origin.getId()));
            task.onResult((c_2<AsyncTaskResult>) result -> getView().closeView());
            task.errorFinishProvider((FinishActionProvider<AsyncTaskResult>) result -> handleDeleteResult(result));
            task.sticky(true);
            task.execute();
        });


    }

    private FinishAction handleDeleteResult(AsyncTaskResult<t<Void>> result) {
        return FinishAction.NOT_FINISH;
    }

    private FinishAction handleSaveError(AsyncTaskResult<String> result) {
        // Only maxyourfalse and nicknamefalse get their own toast and return DISPOSED; any other
        // error returns NOT_FINISH.
        if("maxyourfalse".equals(result.getCoreError().getMessage())) {
            getView().showToast2(context.getString(StringIds.err_max_your), 0);
            return FinishAction.DISPOSED;
        }

        if("nicknamefalse".equals(result.getCoreError().getMessage())) {
            getView().showToast2(context.getString(StringIds.err_duplicate_nickname), 0);
            return FinishAction.DISPOSED;
        }
        return FinishAction.NOT_FINISH;
    }
}
