/*
 * Presenter for the renew tutorial. It builds the page address by prefixing the locale base URL,
 * and it posts completion, refresh and relogin events on the event bus.
 */
package com.valralin.v1.ui.main.tutorial.renew;

import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;
import com.valralin.v1.session.MainTabs;

import app.common.LocaleHelper;
import app.common.LogHelper;

public class RenewTutorialPresenter extends BasePresenter<RenewTutorialView> {

    private static final String TAG = LogHelper.tagFor(RenewTutorialPresenter.class);

    public RenewTutorialPresenter() {
    }

    public void completeTutorial(final MainTabs.TabType tabType) {
        // Completion carries the tab type; a separate event with true then asks for an immediate
        // refresh.
        eventBus.postEvent("appevent_tutorial_complete", tabType);
        eventBus.postEvent("appevent_need_immediate_refresh", true);
    }

    public void loadTutorialPage(String url) {
        // The base URL comes first and url is appended unchanged, with no separator added.
        getView().loadUrl(LocaleHelper.getBaseUrl(context) + url);
    }

    public void subscribeRelogin(f.a.a.e.c_2<AsyncTaskResult<String>> callback) {
        try {
            eventBus.postEvent("appevent_user_relogin", callback);
        } catch (Exception e) {
        }
    }
}
