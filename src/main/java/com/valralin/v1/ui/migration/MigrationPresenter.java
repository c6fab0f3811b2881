/*
 * Runs the migration screen's logic. handleIntent either forwards the launch intent to an existing
 * receive-message subscriber, or subscribes to this view's add events and asks for storage
 * permission. sendImageMessage logs in with the stored token, reads the shared URI and a nickname,
 * and has the view load the add-message page. Page scripts post events through MigrationBridge,
 * and onAppEvent turns them into MigrationHelper calls. pendingUri carries the shared file from
 * the login callback to the add-message event.
 */
package com.valralin.v1.ui.migration;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;
import com.valralin.drawable.StringIds;
import com.valralin.v1.api.AccountService;
import com.valralin.v1.model.User;
import com.valralin.v1.session.UserSession;
import com.valralin.v1.share.JsonUtils;
import com.valralin.v1.share.MigrationHelper;

import f.a.a.e.c_2;

import app.common.LocaleHelper;
import app.common.LogHelper;
import app.ui.finish.FinishAction;
import app.ui.finish.FinishActionProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MigrationPresenter extends BasePresenter<MigrationView> {
    private static final String TAG3 = LogHelper.tagFor(MigrationPresenter.class);

    /**
     * Set by MigrationPresenterImpl; supplies the login state, the user and the username.
     */
    protected UserSession userStore;


    /**
     * Null until a login result arrives in sendImageMessage, and set back to null when the intent
     * shares no URI.
     */
    private Uri pendingUri;


    public void registerReloginListener(final c_2<AsyncTaskResult<String>> success) {
        try {
            // The callback itself is the event payload, and failures while posting are swallowed
            // without a log.
            eventBus.postEvent("appevent_user_relogin", success);
        } catch (Exception e) {
            //ignore errors
        }
    }

    private void loginWithStoredToken(final c_2<AsyncTaskResult<String>> success) {
        final User user = userStore.getUser();
        Map<String, String> request = new HashMap<>();
        request.put("uniqId", user.getUniqId());
        request.put("storedToken", user.getStoredToken());

        try {
            BasePresenter.TaskBuilder b = newTask(String.class);
            b.observable(apiClient.create(AccountService.class).login(request));
            b.onResult(success);
            b.errorFinishProvider(new FinishActionProvider<AsyncTaskResult>() {
                @Override
                public FinishAction actionFor(AsyncTaskResult data) {
                    // On error the screen shows the session-expired toast, and the provider
                    // returns DISPOSED.
                    getView().showToast2(context.getString(StringIds.err_session_expired), Toast.LENGTH_LONG);
                    return FinishAction.DISPOSED;
                }
            });
            b.finishAction(FinishAction.ACTIVITY_FINISH);
            b.execute();
        } catch (Exception e) {
            LogHelper.logError(TAG3, "Exception login : " , e);
        }
    }

    @Override
    public void onAppEvent(String eventName, Object data) {
        super.onAppEvent(eventName, data);
        try {
            // A non-string payload or JSON without yourId throws, and the event is dropped
            // with an error log.
            if (("appevent_add_message" + getView().hashCode()).equals(eventName)) {
                String dataStr = (String)data;
                // Uses the yourId field of the JSON payload and the file in pendingUri, which is
                // still null if no login result has arrived.
                MigrationHelper.addMessageWithFile(context,
                        newTask(String.class), userStore.getUsername(),
                        new JSONObject(dataStr).getString("yourId"), pendingUri, getView());
            } else if (("appevent_add_your" + getView().hashCode()).equals(eventName)) {
                String dataStr = (String)data;
                // Passes the whole JSON payload on as a map.
                MigrationHelper.addYourMessage(context, newTask(String.class), JsonUtils.parseObjectMap(dataStr), getView());
            }
        } catch (Exception e) {
            LogHelper.logError(TAG3, "Exception app event : " , e);
        }
    }

    public void handleIntent(Intent intent) {
        // If any screen already listens for received messages, the intent goes there and this
        // screen closes.
        if (eventBus.isSubscribed("appevent_receive_message")) {
            sendAppEvent("appevent_receive_message", intent);
            getView().close();
        } else {
            // The event names carry the view's hashCode, so each screen only sees events from its
            // own bridge.
            subscribeEvents("appevent_add_message" + getView().hashCode(),
                    "appevent_add_your" + getView().hashCode());
            getView().requestStoragePermission();
        }
    }

    public boolean isLoggedIn() {
        return userStore.isLoggedIn();
    }

    public void sendImageMessage(final Intent intent) {
        loginWithStoredToken(result -> {
            // The URI is read only after login succeeds; if there is none, the method returns here
            // without loading a page.
            pendingUri = com.valralin.sol.util.ShareUtils.getSharedUri(intent);
            if (pendingUri == null) return;

            String yourNickname = com.valralin.sol.util.ShareUtils.readMigrationCode(context, pendingUri);
            if (yourNickname == null) {
                yourNickname = context.getString(StringIds.your);
            }

            try {
                // Example: base B, user id 7 and nickname Ann Lee give
                // B/api/7/message/add?yourNickname=Ann+Lee, because URLEncoder turns a space into
                // a plus sign. UTF-8 is always supported, so the catch is never reached.
                getView().loadUrl(LocaleHelper.getBaseUrl(context) +  "/api/"
                        + userStore.getUser().getId() + "/message/add?yourNickname="
                        + URLEncoder.encode(yourNickname, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                //ignore exceptions
            }
        });
    }

}
