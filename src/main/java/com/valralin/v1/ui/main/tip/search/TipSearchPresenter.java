/*
 * Loads tip search data and passes the history and hot lists to the view. It also deletes one or
 * all history entries through TipService. refreshOnResume stores an event name and subscribes to
 * it, and onAppEvent reloads when that event arrives. The delete calls register no result handler,
 * so the view is not refreshed by them.
 */
package com.valralin.v1.ui.main.tip.search;

import com.valralin.v1.api.TipService;
import com.valralin.v1.model.TipSearchResult;
import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;

import app.common.LogHelper;

public class TipSearchPresenter extends BasePresenter<TipSearchView> {

    static {
        LogHelper.tagFor(TipSearchPresenter.class);
    }

    private String query;

    private void applyResult(AsyncTaskResult<TipSearchResult> item) {
        // Both lists come from one response, so history and hot are always refreshed together.
        getView().showHistory(item.getResult().getTipSearchHistory());
        getView().showHotList(item.getResult().getTipSearchHot());
    }

    @Override
    public void onAppEvent(String eventName, Object data) {
        super.onAppEvent(eventName, data);
        // query is null until refreshOnResume runs, so no event can trigger a load before then.
        if (query != null && query.equals(eventName)) {
            loadSearchData();
        }
    }

    public void loadSearchData() {
        TaskBuilder<TipSearchResult> builder = newTask(TipSearchResult.class);
        builder.observable(apiClient.create(TipService.class).getTipSearch());
        builder.onResult((result) -> {
            applyResult(result);
        });
        builder.execute();
    }

    // Reload the search data whenever the app resumes
    public void refreshOnResume(){
        query = "appevent_resume_0";
        subscribeEvents("appevent_resume_0");
    }

    public void clearSearchHistory() {
        BasePresenter.TaskBuilder builder = newTask(Void.class);
        builder.observable(apiClient.create(TipService.class).deleteAllTipSearch(true));
        builder.execute();
    }

    public void deleteHistoryItem(String item) {
        BasePresenter.TaskBuilder builder = newTask(Void.class);
        builder.observable(apiClient.create(TipService.class).deleteTipSearch(item));
        builder.execute();
    }
}
