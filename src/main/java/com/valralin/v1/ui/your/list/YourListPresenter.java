/*
 * Loads the list through YourService and relays app events to the view. onCreate subscribes to the
 * modify and delete events; each carries an Intent whose key_your extra becomes a single-row
 * update or removal. Chosen entries leave through handleAppEvent under the caller's event code.
 */
package com.valralin.v1.ui.your.list;

import android.content.Intent;
import android.os.Bundle;

import app.ui.finish.FinishAction;
import app.common.LogHelper;

import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;
import com.valralin.v1.api.YourService;
import com.valralin.v1.model.wrapper.YourRepository;

public class YourListPresenter extends BasePresenter<YourListView> {

    private static final String TAG = LogHelper.tagFor(YourListPresenter.class);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        subscribeEvents("appevent_modify_your", "appevent_delete_your");
    }

    public void loadYours(final String report) {
        // The loaded YourRepository's list goes to the view, and any error finishes the activity
        // through the ACTIVITY_FINISH action.
        final TaskBuilder<YourRepository> builder = newTask(YourRepository.class);
        builder.observable(apiClient.create(YourService.class).getYours(report));
        builder.onResult(result -> onLoaded(result));
        builder.errorFinishProvider(result -> onError(result));
        builder.execute();
    }

    private void onLoaded(final AsyncTaskResult<YourRepository> taskResult) {
        getView().onYoursLoaded(taskResult.getResult().getYours());
    }

    private FinishAction onError(final AsyncTaskResult<YourRepository> taskResult) {
        return FinishAction.ACTIVITY_FINISH;
    }

    @Override
    public void onAppEvent(final String event, final Object parameter) {
        super.onAppEvent(event, parameter);

        if ("appevent_modify_your".equals(event)) {
            // The parameter is cast to Intent, so both events must be posted with an Intent
            // carrying key_your.
            getView().onYourModified(((Intent) parameter).getParcelableExtra("key_your"));
        }

        if ("appevent_delete_your".equals(event)) {
            getView().onYourDeleted(((Intent) parameter).getParcelableExtra("key_your"));
        }
    }

    public void handleAppEvent(final String returnEventCode, final Intent intent) {
        sendAppEvent(returnEventCode, intent);
    }

}
