/*
 * Drives the survey screen from the shared event bus. loadSurvey subscribes to the four events the
 * bridge posts and gives the view the full page address. A prepared message waits in
 * pendingMessage until an appevent_receive_message event brings an Intent, and is then sent with
 * that intent's shared file. Add, modify and survey-detail events go to MigrationHelper calls with
 * a new String task and the view.
 */
package com.valralin.v1.ui.report;

import android.content.Intent;

import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;
import com.valralin.v1.session.UserSession;
import com.valralin.v1.session.MainTabs.TabType;
import com.valralin.v1.share.MigrationHelper;

import app.common.LocaleHelper;
import app.common.LogHelper;

import java.util.Map;

public class ReportSurveyPresenter extends BasePresenter<ReportSurveyView> {
    static {
        LogHelper.tagFor(ReportSurveyPresenter.class);
    }

    protected UserSession userAccount;

    /**
     * Set by loadSurvey from the activity's reportType and sent with every survey detail fetch.
     */
    private String yourId;
    private String pendingMessage;

    public void sendMessage(Intent intent) {
        MigrationHelper.addMessageWithFile(context, newTask(String.class), userAccount.getUser(), pendingMessage, com.valralin.sol.util.ShareUtils.getSharedUri(intent), getView());
    }

    public void setCurrentPageStore() {
        sendAppEvent("appevent_set_current_page", TabType.STORE);
    }

    public void loadSurvey(String surveyUrl, String yourId) {
        this.yourId = yourId;

        subscribeEvents(
            "appevent_prepare_add_message",
            "appevent_add_your",
            "appevent_modify_your",
            "appevent_get_surveyresult"
        );

        // The view receives the locale's base address followed by the relative survey path.
        getView().loadSurveyPage(LocaleHelper.getBaseUrl(context) + surveyUrl);
    }

    @Override
    public void onAppEvent(String event, Object message) {
        super.onAppEvent(event, message);
        // Any exception while handling, including a failed cast of message, is caught here and
        // that event is dropped.
        try {
            if ("appevent_prepare_add_message".equals(event)) {
                // null clears the pending message
                if(message == null) {
                    // Clearing also drops the receive subscription, so a later shared intent is
                    // not sent.
                    pendingMessage = null;
                    unsubscribeEvent("appevent_receive_message");
                } else {
                    registerMessageReceiver();
                    pendingMessage = (String) message;
                }
            } else if ("appevent_add_your".equals(event)) {
                MigrationHelper.addYourMessage(context, newTask(String.class), (Map<String, Object>) message, getView());
            } else if ("appevent_modify_your".equals(event)) {
                MigrationHelper.updateYourMessage(context, newTask(String.class), (Map<String, Object>) message, getView());
            } else if ("appevent_receive_message".equals(event)) {
                // Unsubscribing before sending means each prepared message is sent for at most one
                // received intent.
                unsubscribeEvent("appevent_receive_message");
                sendMessage((Intent) message);
            } else if ("appevent_get_surveyresult".equals(event)) {
                MigrationHelper.fetchSurveyDetail(context, newTask(String.class), (String) message, yourId, getView());
            }
        } catch (Exception e) {
        }
    }

    public void registerMessageReceiver() {
        // Guards against a second subscription when both the activity's denied-permission path and
        // a prepared message call this.
        if(eventBus.isSubscribed("appevent_receive_message")){
            // already subscribed
            return;
        }
        subscribeEvents("appevent_receive_message");
    }

    public void requestRelogin(f.a.a.e.c_2<AsyncTaskResult<String>> callback) {
        try {
            // The callback itself is the event payload for whatever handles the relogin event.
            eventBus.postEvent("appevent_user_relogin", callback);
        } catch (Exception e) {
        }
    }
}
