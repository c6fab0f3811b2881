/*
 * Presenter for the list screen. It subscribes to a per-instance event key, hands that key to the
 * list fragment, and turns incoming events into launches of the add screen. It rebroadcasts that
 * screen's results as modify or delete events.
 */
package com.valralin.v1.ui.your;

import android.content.Intent;
import android.os.Bundle;

import com.valralin.sol_core.core.presenter.BasePresenter;

import app.common.LogHelper;

public class ManageYourPresenter extends BasePresenter<ManageYourView> {
    static {
        LogHelper.tagFor(ManageYourPresenter.class);
    }

    @Override
    public void onAppEvent(String eventName, Object message) {
        super.onAppEvent(eventName, message);
        getView().startAddYour((Intent) message);
    }

    public void onManageResult(int resultCode, Intent data) {
        // AddYourActivity sets code 1 after a save and code 2 after a delete; any other code sends
        // nothing.
        if(resultCode == 1) {
            sendAppEvent("appevent_modify_your", data);
        }
        if(resultCode == 2) {
            sendAppEvent("appevent_delete_your", data);
        }
    }

    public void showYourList() {
        // Appending hashCode gives each presenter instance its own key, so list clicks are
        // delivered to the presenter that created the fragment.
        String returnKey = "appevent_manageyour_click_your" + hashCode();
        subscribeEvents(returnKey);
        Bundle extras = new Bundle();
        extras.putString("key_return_event_code", returnKey);
        getView().showYourListScreen(extras);
    }
}
