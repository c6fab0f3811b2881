/*
 * Presenter for the community tab. It subscribes to app events when created and turns an
 * open-community event into a detail screen on its view. It forwards relogin requests over the
 * event bus, passing the caller's callback along.
 */
package com.valralin.v1.ui.main.community;

import android.content.Intent;
import android.os.Bundle;

import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;

import lib.async.core.callback.ResultCallback;

public class CommunityPresenter extends BasePresenter<CommunityView> {

    public CommunityPresenter() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subscribes to two events, but only the open-community one is acted on below; the other
        // goes only to the base handler.
        subscribeEvents("appevent_open_community", "appevent_need_immediate_refresh");
    }

    @Override
    public void onAppEvent(String event, Object argument) {
        super.onAppEvent(event, argument);

        if ("appevent_open_community".equals(event)) {
            // The event argument must be an Intent; its extras become the detail screen's extras.
            getView().openCommunityDetail((Intent) argument);
        }
    }

    public void relogin(ResultCallback<AsyncTaskResult<String>> callback) {
        try {
            // The callback travels as the event argument, and any exception raised by posting is
            // discarded.
            eventBus.postEvent("appevent_user_relogin", callback);
        } catch (Exception e) {
        }
    }
}
