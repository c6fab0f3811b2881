/*
 * Resolves the page URL for the web screen and relays its share-screenshot and relogin events.
 * Share events arrive only after openUrl has subscribed to the tag specific to this view.
 */
package com.valralin.v1.ui.base.web;

import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;

import app.common.LocaleHelper;

import io.reactivex.rxjava3.functions.Consumer;

public class OpenWebPresenter
        extends BasePresenter<OpenWebView> {

    @Override
    public void onAppEvent(String eventTag, Object eventData) {
        super.onAppEvent(eventTag, eventData);

        // The tag includes the view's hashCode, so only the screen that subscribed reacts.
        // eventData must be the title String.
        if (("appevent_share_screenshot" + getView().hashCode()).equals(eventTag)) {
            getView().shareScreenshot((String) eventData);
        }
    }

    public void openUrl(String openWebUrl) {
        // openWebUrl must not be null. Report repository API paths also get the keyboard-hide
        // hook.
        if (openWebUrl.startsWith("/api/") && openWebUrl.contains("/report_repository")) {
            getView().onSoftKeyboardHidden();
        }

        if (openWebUrl.startsWith("/api/")) {
            // For example, /api/x becomes the locale base URL followed by /api/x; URLs that do not
            // start with /api/ pass through unchanged.
            openWebUrl = LocaleHelper.getBaseUrl(context) + openWebUrl;
        }

        getView().loadUrl(openWebUrl);
        subscribeEvents("appevent_share_screenshot" + getView().hashCode());
    }

    public void subscribeRelogin(f.a.a.e.c_2<AsyncTaskResult<String>> onLoginSuccess) {
        try {
            // Any exception from posting is swallowed, so in that case the callback never runs.
            eventBus.postEvent("appevent_user_relogin", onLoginSuccess);
        } catch (Exception ignore) {

        }
    }
}
