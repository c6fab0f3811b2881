/*
 * Connects a web page screen to the AppApi data layer. It loads resolved URLs into the view and
 * pushes native results (logins, uploads, tracked events, survey data, visibility and user
 * updates) into the page by evaluating `javascript:` calls that take one single-quoted string
 * argument. It also reports page console and script errors back through a session request.
 * Subscriptions are collected in `getDisposables()`. The `url` field set by `openUrl` is shared by
 * reloads, error reports and `clearSession`, and a pending file chooser callback is held from
 * `openFileChooser` until `handleActivityResult` answers it.
 */
package com.valralin.sol.ui.fragment.bridgeableweb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.valralin.sol.data.model.Notification;
import com.valralin.sol.data.model.User;
import com.valralin.sol.facade.AppApi;
import com.valralin.sol.util.EnumUtils;
import com.valralin.sol.util.ExternalLauncher;
import com.valralin.sol.util.JsonUtils;
import com.valralin.sol.util.ResponseUtils;
import com.valralin.sol.util.ShareUtils;
import com.valralin.sol.util.UrlPaths;
import com.valralin.sol.error.ResultException;
import com.valralin.sol.util.ui.PurchaseEvents;
import com.valralin.sol.ui.base.BasePresenter;
import com.valralin.sol.ui.base.MvpPresenter;
import com.valralin.sol.ui.home.HomeActivity;
import com.valralin.sol.util.log.AnalyticsManager;
import com.valralin.soljr.R;

import app.common.LogHelper;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class BridgeableWebPresenter extends BasePresenter<WebFragmentView> implements MvpPresenter<WebFragmentView> {

    static {
        LogHelper.tagFor(BridgeableWebPresenter.class);
    }

    /**
     * Console messages that contain any of these substrings are never logged, whatever their
     * level. Matching is case-sensitive substring containment, so "resume is not defined" also
     * silences the error from pages that lack the function `notifyVisibility` calls.
     */
    private static final String[] IGNORED_ERRORS = {
            "Warning:",
            "resume is not defined"
    };

    private AppApi dataManager;

    /**
     * Set by `openFileChooser` and answered in `handleActivityResult` when the request code is
     * 104. It is nulled after delivery so the same callback is never answered twice.
     */
    private ValueCallback<Uri[]> fileChooserCallback;

    /**
     * The last URL produced by `UrlPaths.resolveUrl` in `openUrl`. It stays null until `openUrl`
     * runs.
     */
    private String url;

    /**
     * Both subscriptions start at construction. `getView()` is looked up when each emission
     * arrives, not when subscribing. A referrer emission sends the locally stored referrer to the
     * page's `setInstallReferrer`, and a session update reloads the page.
     */
    public BridgeableWebPresenter(AppApi dataManager) {
        this.dataManager = dataManager;
        getDisposables().add(this.dataManager.observeReferrer()
                .subscribe(installReferrer -> getView().evaluateScript("javascript:setInstallReferrer('" + dataManager.getLocalReferrer() + "')"))
        );
        getDisposables().add(this.dataManager.observeSessionUpdates()
                .subscribe(result -> getView().reloadPage())
        );
    }

    /**
     * Adds the shared fields to `params`: the URL-encoded current `url`, the system `http.agent`
     * property and a fixed version string. It then sends the whole map as JSON through
     * `fetchSessionWithDevice`. `URLEncoder.encode` throws `NullPointerException` while `url` is
     * still null, so nothing is sent before `openUrl`, and both callers swallow that exception.
     */
    private void sendWithCommonParams(Context context, Map<String, String> params) throws Exception {
        // A user is sent only when a local user is stored; otherwise null is passed.
        User me = dataManager.getLocalUser() != null ? dataManager.getUser() : null;
        params.put("from", URLEncoder.encode(url, "UTF-8"));
        params.put("userAgent", System.getProperty("http.agent"));
        params.put("version", "2.0.40");

        getDisposables().add(dataManager.fetchSessionWithDevice(context, me, JsonUtils.toJson(params)).subscribe());
    }

    /**
     * `data` is inserted between single quotes exactly as given, so callers pass text that is
     * already valid inside a JavaScript single-quoted literal.
     */
    private void sendAddMessageResult(final String data) {
        getView().evaluateScript("javascript:setAddMessageResult('" + data + "')");
    }

    private void sendLocalData(final String data) {
        getView().evaluateScript("javascript:responseLocalData('" + data + "')");
    }

    /**
     * Parses `messageParams` into an ordered map. A null `targetId` (the `addMessage` path) calls
     * `trackEvent`, and any other value (the `addYourMessage` path) calls `trackEventWithParam`.
     * Both outcomes go to the page's `setAddYourResult` as a success or error response. If the
     * JSON fails to parse, the exception is swallowed and the page gets no callback.
     */
    private void requestAddYour(Context context, String targetId, String messageParams) {
        try {
            LinkedHashMap<String, Object> params = JsonUtils.jsonToLinkedHashMap(messageParams);

            f.a.a.b.h_2<String> addYourSingle;

            if (targetId == null) {
                addYourSingle = dataManager.trackEvent(context, dataManager.getUser(), params);
            } else {
                addYourSingle = dataManager.trackEventWithParam(context, dataManager.getUser(), targetId, params);
            }

            getDisposables().add(addYourSingle
                    .subscribe(result -> {
                                final String successResult = ResponseUtils.toSuccessResponse(result);
                                getView().evaluateScript("javascript:setAddYourResult('" + successResult + "')");
                            },
                            (Throwable throwable) -> {
                                final String failureResult = ResponseUtils.toErrorResponse((ResultException) throwable);
                                getView().evaluateScript("javascript:setAddYourResult('" + failureResult + "')");
                            }));
        } catch (Exception ignore) {
        }
    }

    /**
     * Compares `MessageLevel` ordinals, so with a minimum of WARNING an ERROR message passes and a
     * LOG message does not. A message that matches `IGNORED_ERRORS` is dropped at any level.
     */
    private boolean shouldLogConsoleMessage(ConsoleMessage consoleMessage, ConsoleMessage.MessageLevel minimumLevelToLog) {
        return consoleMessage.messageLevel().ordinal() >= minimumLevelToLog.ordinal() &&
                !containsIgnoredError(consoleMessage.message());
    }

    private static boolean containsIgnoredError(String message) {
        // A null message is treated as not ignored, so it is still logged when its level
        // qualifies.
        if (message == null) return false;
        for (String ignored : IGNORED_ERRORS) {
            if (message.contains(ignored)) return true;
        }
        return false;
    }

    public void addYourMessage(final Context context, String targetId, String messageParams) {
        requestAddYour(context, targetId, messageParams);
    }

    /**
     * Does nothing when no data manager is set. Request code 104 belongs to the file chooser. Code
     * 100 goes to both `onActivityResult` and `onActivityResult2`, and every other code goes only
     * to `onActivityResult2`.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (dataManager == null) return;

        // File chooser result goes back to the web page
        if (requestCode == 104) {
            if (fileChooserCallback == null) return;

            // `parseResult` converts the activity result into the `Uri` array the web view
            // callback expects.
            fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            fileChooserCallback = null;
        } else {
            if (requestCode == 100) {
                dataManager.onActivityResult(requestCode, resultCode, data);
            }
            dataManager.onActivityResult2(requestCode, resultCode, data);
        }
    }

    /**
     * Posts a page-load-finish event keyed by the context's hash code, along with the current url.
     */
    public void clearSession(Context context) {
        dataManager.postPageLoadFinish(context.hashCode(), url);
    }

    /**
     * Each migration result is passed to `addMessageFromIntent` with this `targetId`. That method
     * ignores results when `targetId` is null, so only a non-null id leads to an upload.
     */
    public void subscribeResults(final Context context, final String targetId) {
        Disposable disposable = dataManager.observeMigrationResult()
                .subscribe(result -> addMessageFromIntent(context, result.getResult(), targetId));
        if (targetId == null) {
            getDisposables().remove(disposable);
        } else {
            getDisposables().add(disposable);
        }
    }

    /**
     * Runs `openFilePicker` with `loginType`. Results are dispatched to the view through
     * `PurchaseEvents`, and errors are shown through `PurchaseEvents.showError`.
     */
    public void requestSdkLogin(final Activity activity, String loginType) {

        getDisposables().add(dataManager.openFilePicker(activity, loginType)
                .subscribe((result) -> PurchaseEvents.dispatchEvent(getView(), result, dataManager),
                        (Throwable error) -> PurchaseEvents.showError(activity, getView(), error))
        );
    }

    public void handleLink(Context context, String url) {
        ExternalLauncher.showOfferWall(context, getView(), url);
    }

    /**
     * The loading indicator is shown first and hidden by the error or completion callback, not by
     * the success callback. A successful map is sent to the page's `responseLocalData` as a JSON
     * object string. On error, a snackbar shows the login error message with the support email
     * inserted.
     */
    public void requestLogin(final Context context, String loginType) {
        getView().showLoading();
        Disposable disposable = dataManager.login(context, loginType)
                .subscribe(
                        map -> sendLocalData(new JSONObject(map).toString()),
                        error -> {
                            getView().showSnackbar(context.getString(R.string.err_login_from_sdk, context.getString(R.string.support_email)), 1);
                            getView().hideLoading();
                        },
                        () -> getView().hideLoading());
        getDisposables().add(disposable);
    }

    /**
     * Builds `{"isVisible": …}` and adds `"from"` with the current fragment when the host is a
     * `HomeActivity`. The script calls `window.resume` only if the page defines it. Serialization
     * failures are swallowed.
     */
    public void notifyVisibility(Activity activity, boolean isVisible) {
        try {
            Map resume = new HashMap<>();
            resume.put("isVisible", isVisible);
            if (activity instanceof HomeActivity) {
                resume.put("from", ((HomeActivity) activity).getCurrentFragment());
            }
            getView().evaluateScript("javascript:if(window.resume){window.resume('" + JsonUtils.toJson(resume) + "')}");
        } catch (Exception ignore) {
        }
    }

    /**
     * Sends the page-reported error under the `executeJSErrorLog` key together with the common
     * parameters.
     */
    public void logJsError(Context context, String jsError) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("executeJSErrorLog", jsError);
            sendWithCommonParams(context, params);
        } catch (Exception ignore) {
        }
    }

    /**
     * `minimumLevelToLog` must be an exact `MessageLevel` constant name. Any other text makes
     * `valueOf` throw, which is swallowed, so nothing is logged.
     */
    public void logScriptError(Context context, ConsoleMessage consoleMessage, String minimumLevelToLog) {
        try {
            if (!shouldLogConsoleMessage(consoleMessage, ConsoleMessage.MessageLevel.valueOf(minimumLevelToLog)))
                return;

            Map<String, String> params = new HashMap<>();
            params.put("sourceId", URLEncoder.encode(consoleMessage.sourceId(), "UTF-8"));
            params.put("scriptErrorLog", consoleMessage.message());
            sendWithCommonParams(context, params);
        } catch (Exception ignore) {
        }
    }

    /**
     * Each call adds another subscription. On every user update the local user is concatenated
     * into the script as its `toString()` text, and `window.updateUser` is called only if the page
     * defines it.
     */
    public void sendUserUpdate() {
        getDisposables().add(
                dataManager.observeUserUpdates()
                        .subscribe(result -> getView().evaluateScript("javascript:if(window.updateUser){window.updateUser('" + dataManager.getLocalUser() + "')}")));
    }

    public void openNotificationView(Context context, Intent intent) {

        final String viewName = intent.getStringExtra("viewName");

        // The `viewName` extra must match a `Notification.Type` constant name; otherwise nothing
        // is submitted.
        if (!EnumUtils.isValidEnum(Notification.Type.class, viewName))
            return;

        getDisposables().add(dataManager.submitProfile(context, viewName).subscribe());
    }

    /**
     * Acts only when the intent carries a shared stream and `targetId` is non-null. It uploads the
     * shared URI for that target and reports the outcome through `setAddMessageResult`. If
     * starting the upload throws, the loading indicator is hidden.
     */
    public void addMessageFromIntent(Context context, Intent setupIntent, String targetId) {
        if (ShareUtils.hasSharedStream(setupIntent) && targetId != null) {
            try {
                getDisposables().add(dataManager.uploadFromUri(context, ShareUtils.getSharedUri(setupIntent), targetId).subscribe(
                        (successData) ->
                                sendAddMessageResult(ResponseUtils.toSuccessResponse(successData)),
                        (Throwable throwable) ->
                                sendAddMessageResult(ResponseUtils.toErrorResponse((ResultException) throwable))));

            } catch (Exception e) {
                getView().hideLoading();
            }
        }
    }

    public void addMessage(Context context, String messageParams) {
        requestAddYour(context, null, messageParams);
    }

    /**
     * Uploads `params` for `surveyId` and passes the success or error response to the page's
     * `setSurveyDetailResult`. An exception thrown while starting the upload is swallowed.
     */
    public void requestSurveyDetail(Context context, String surveyId, String params) {
        try {
            getDisposables().add(dataManager.uploadData(context, surveyId, params).subscribe(
                    (successData) ->
                            getView().evaluateScript("javascript:setSurveyDetailResult('" + ResponseUtils.toSuccessResponse(successData) + "')"),
                    (Throwable throwable) ->
                            getView().evaluateScript("javascript:setSurveyDetailResult('" + ResponseUtils.toErrorResponse((ResultException) throwable) + "')")));
        } catch (Exception ignore) {
        }
    }

    @Override
    public void onDestroy() {
        // Base presenter cleanup runs first, then the data manager is disposed unless it is null.
        super.onDestroy();
        if (dataManager == null) return;

        dataManager.dispose();
    }

    public void openFileChooser(ValueCallback<Uri[]> filePathCallback) {

        // A request that is still pending is cancelled by passing null, as the WebView file
        // chooser contract expects. Only then does the new callback replace it.
        if (fileChooserCallback != null) {
            fileChooserCallback.onReceiveValue(null);
            fileChooserCallback = null;
        }

        fileChooserCallback = filePathCallback;

        // Asks the view to pick openable content of any image type.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        getView().openFileChooser(i);
    }

    public void reloadUrl(Activity activity) {
        // Sends the stored url back through `openUrl`, which resolves it again. Nothing loads if
        // the result is null.
        openUrl(activity, url, false);
    }

    public void openUrl(Activity activity, String url, boolean isNativeError) {
        // The resolved url is stored even when no view is attached, so a later `reloadUrl` can
        // still use it.
        this.url = UrlPaths.resolveUrl(activity, url);
        if (getView() == null) return;

        // When `isNativeError` is true the url is only recorded, not loaded or logged.
        if (this.url != null && !isNativeError) {
            getView().loadUrl(this.url);
            AnalyticsManager.logScreen("Open URL : " + this.url);
        }
    }
}
