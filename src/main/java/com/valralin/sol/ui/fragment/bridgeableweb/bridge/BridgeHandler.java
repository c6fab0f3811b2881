/*
 * Performs the native actions a web page asks for. `JavascriptBridge` forwards single calls here,
 * and `handleBridgeActions` decodes a JSON batch of `BridgeAction` entries and routes each one by
 * its bridge name. Each action changes the attached `WebFragmentView`, updates state through
 * `AppApi`, or logs analytics. The view arrives later through `setView`. Until then, the methods
 * that check for a null view drop the request silently.
 */
package com.valralin.sol.ui.fragment.bridgeableweb.bridge;

import android.content.Context;
import android.content.Intent;

import com.valralin.sol.data.model.BridgeAction;
import com.valralin.sol.data.model.BridgeAction.SolBridge;
import com.valralin.sol.data.model.NativeView;
import com.valralin.sol.facade.AppApi;
import com.valralin.sol.util.ExternalLauncher;
import com.valralin.sol.util.JsonUtils;
import com.valralin.sol.util.TabManager;
import com.valralin.sol.ui.fragment.bridgeableweb.WebFragmentView;
import com.valralin.sol.util.log.AnalyticsManager;
import com.valralin.v1.ui.intro.login.IntroActivity;
import com.valralin.v1.ui.report.ReportSurveyActivity;

import app.common.LogHelper;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeHandler {

    static {
        LogHelper.tagFor(BridgeHandler.class);
    }

    protected final AppApi dataManager;

    protected final Context context;

    /**
     * Not final because it is attached after construction by `setView` and may be replaced.
     */
    protected WebFragmentView view;

    public BridgeHandler(Context context, AppApi dataManager) {
        this.context = context;
        this.dataManager = dataManager;
    }

    public void close(String extras) {
        if (this.view == null) return;
        view.closeWebView(extras);
    }

    /**
     * The url travels as the `openIntent` extra of an empty intent, and the view decides how to
     * open it.
     */
    public void openIntent(String url) {
        if (view == null) return;
        Intent i = new Intent();i.putExtra("openIntent", url);
        view.openIntent(i);
    }

    /**
     * Starts the activity described by the intent. When its `viewName` extra is `MAIN`, the
     * current view is also closed.
     */
    public void openNativeView(Intent intent) {
        if (view == null) return;

        view.startSecondaryActivity(intent);

        if (isMainNativeView(intent)) {
            view.close();
        }
    }

    public void openInAppBrowser(Intent intent) {
        if (view == null) return;

        view.launchIntent(intent);
    }

    public void openWebView(Intent intent) {
        if (view == null) return;

        view.startRoutedActivity(intent);
    }

    /**
     * `TabManager` converts the tab name to an index, which becomes the current page.
     */
    public void openTab(String data) {
        dataManager.setCurrentPage(TabManager.indexOfTab(context, data));
    }

    public void openReportDetail(Intent intent) {
        view.startLauncherActivity(intent);
    }

    /**
     * Passes the url straight to `view.injectScript`.
     */
    public void openShareView(String url) {
        if (view == null) return;

        Intent i = new Intent();
        i.putExtra("openShareView", url);
        view.injectScript(url);
    }

    public void sendAnalyticsLog(String type, String data) {
        AnalyticsManager.logEvent(context, type, data);
    }

    public void setUserProperty(String key, String value) {
        AnalyticsManager.setUserProperty(context, key, value);
    }

    public void sendBridgeResult(String data) {
        this.view.reportSurvey(data);
    }

    /**
     * Forwards to `view.clearSession()`.
     */
    public void subscribeUserUpdate() {
        if (view == null) return;

        view.clearSession();
    }

    public void relogin() {
        dataManager.notifyRelogin();
    }

    private void logout() {
        dataManager.logout();
    }

    private void notifySessionUpdated() {
        dataManager.notifySessionUpdated();
    }

    /**
     * Stores every top-level key with its value as a string. `getString` coerces non-string
     * values, so `{"a":"1","b":2}` stores a→"1" and b→"2". Malformed JSON is swallowed and stores
     * nothing.
     */
    public void saveLocalData(String localData) {
        try {
            Iterator<String> keys = new JSONObject(localData).keys();
            while( keys.hasNext()){
                String key = keys.next();
                dataManager.putValue(key, new JSONObject(localData).getString(key));
            }
        } catch (JSONException ignore) {
        }
    }

    public void refreshHome(String params) {
        dataManager.postRefreshHome(params);
    }

    public void shouldRefreshHome() {
        dataManager.requestHomeRefresh();
    }

    /**
     * Hands the login type to `view.openScheme`.
     */
    public void requestLoginBySdk(String loginType) {
        if (view == null) return;

        view.openScheme(loginType);
    }

    public void toggleDrawer(boolean isOpen) {
        dataManager.setDrawer(isOpen);
    }

    public void toggleLoadingIndicator(boolean isShow) {
        if (view == null) return;

        if (isShow) {
            view.showLoading();
        } else {
            view.hideLoading();
        }
    }

    /**
     * Forwards the flag to `view.setNavigationVisible`.
     */
    public void togglePreventBackpress(boolean isShow) {
        if (view == null) return;

        view.setNavigationVisible(isShow);
    }

    /**
     * Forwards the flag to `view.setTransparent`.
     */
    public void setInterceptBackpress(boolean isShow) {
        if (view == null) return;

        view.setTransparent(isShow);
    }

    public void showToast(String message) {
        if (view == null) return;

        view.showSnackbar(message, 0);
    }

    public void prepareAddMessage(String yourId) {
        view.openNewWindow(yourId);
    }

    public void addYour(String yourId) {
        view.openLink(yourId);
    }

    public void modifyYour(String yourId, String modifyId) {
        view.showAlert(yourId, modifyId);
    }

    /**
     * Launches the external messenger, and any failure to launch is swallowed.
     */
    public void openKakaoTalk() {
        try {
            ExternalLauncher.launchMessenger(context);
        } catch (Exception ignore) {
        }
    }

    public void purchaseItem(String data) {
        if (view == null) return;

        view.openRemote(data);
    }

    /**
     * Opens the page for the current user's id. An exception from `getUser`, the user or the view
     * is swallowed.
     */
    public void purchaseReward() {
        try {
            view.openPage(dataManager.getUser().getId());
        } catch (Exception ignore) {
        }
    }

    public void setTitle(String title) {
        if (view == null) return;
        view.openIntentUrl(title);
    }

    public void setLanguage(String language) {
        dataManager.putValue("local_language", language);
    }

    /**
     * The callback defaults to `responseLocalData` and must pass `isFunctionName` before it is
     * inserted into script text. The stored value is converted with `toJsString` and then quoted.
     * For example, key `local_language` with no callback calls `responseLocalData('<stored
     * language>')`.
     */
    public void requestLocalData(String key, String callback) {
        if (view == null) return;

        final String callbackMethod = callback == null ? "responseLocalData" : callback;
        if (!ReportSurveyActivity.isFunctionName(callbackMethod)) return;

        final String localData = dataManager.getLocalString(key);
        view.evaluateScript("javascript:" + callbackMethod + "('" + IntroActivity.toJsString(localData) + "')");
    }

    public void setView(WebFragmentView view) {
        this.view = view;
    }

    /**
     * True only when the `viewName` extra equals `NativeView.MAIN.name()`.
     */
    private boolean isMainNativeView(Intent intent) {
        return intent.hasExtra("viewName") && NativeView.MAIN.name().equals(intent.getStringExtra("viewName"));
    }

    private void requestStoragePermission() {
        if (view == null) return;
        view.requestStoragePermission();
    }

    /**
     * Each action is tested against every bridge name independently rather than with else-if.
     * After those checks, the analytics and show-web-view handlers inspect the same action.
     * Boolean flags use `Boolean.valueOf`, so "true" in any case sets them and a missing or other
     * value clears them. An exception anywhere stops the rest of the batch and is swallowed.
     */
    public void handleBridgeActions(final String bridgeData) {
        try {
            for (BridgeAction action : JsonUtils.parseBridgeActions(bridgeData)) {

                if (SolBridge.SAVE_LOCAL_DATA.equals(action.getBridge())) {
                    saveLocalData(action.getParams());
                }

                if (SolBridge.REQUEST_LOCAL_DATA.equals(action.getBridge())) {
                    String key = JsonUtils.extractJsonPath(action.getParams(), "key");
                    String callback = JsonUtils.extractJsonPath(action.getParams(), "callback");

                    requestLocalData(key, callback);
                }

                if (SolBridge.REQUEST_LOGIN_BY_SDK.equals(action.getBridge())) {
                    String loginType = JsonUtils.extractJsonPath(action.getParams(), "loginType");
                    requestLoginBySdk(loginType);
                }

                if (SolBridge.REFRESH_HOME.equals(action.getBridge())) {
                    refreshHome(action.getParams());
                }

                if (SolBridge.SHOULD_REFRESH_HOME.equals(action.getBridge())) {
                    shouldRefreshHome();
                }

                if (SolBridge.TOGGLE_DRAWER.equals(action.getBridge())) {
                    boolean isOpen = Boolean.valueOf(JsonUtils.extractJsonPath(action.getParams(), "isOpen"));
                    toggleDrawer(isOpen);
                }

                if (SolBridge.TOGGLE_LOADING_INDICATOR.equals(action.getBridge())) {
                    boolean isShow = Boolean.valueOf(JsonUtils.extractJsonPath(action.getParams(), "isShow"));
                    toggleLoadingIndicator(isShow);
                }

                if (SolBridge.TOGGLE_PREVENT_BACKPRESS.equals(action.getBridge())) {
                    boolean isShow = Boolean.valueOf(JsonUtils.extractJsonPath(action.getParams(), "isPrevent"));
                    togglePreventBackpress(isShow);
                }

                if (SolBridge.SET_INTERCEPT_BACKPRESS.equals(action.getBridge())) {
                    boolean isEnable = Boolean.valueOf(JsonUtils.extractJsonPath(action.getParams(), "isEnable"));
                    setInterceptBackpress(isEnable);
                }

                if (SolBridge.REQUEST_TOAST_MESSAGE.equals(action.getBridge())) {
                    String value = JsonUtils.extractJsonPath(action.getParams(), "value");
                    showToast(value);
                }

                if (SolBridge.REQUEST_STORAGE_PERMISSION.equals(action.getBridge())) {
                    requestStoragePermission();
                }

                if (SolBridge.PURCHASE_REWARD.equals(action.getBridge())) {
                    purchaseReward();
                }

                if (SolBridge.PURCHASE_ITEM.equals(action.getBridge())) {
                    purchaseItem(action.getParams());
                }

                if (SolBridge.PREPARE_ADD_MESSAGE.equals(action.getBridge())) {
                    prepareAddMessage(action.getParams());
                }

                // Passes the raw params to `setTitle`, which forwards them to
                // `view.openIntentUrl`.
                if (SolBridge.ADD_MESSAGE.equals(action.getBridge())) {
                    setTitle(action.getParams());
                }

                if (SolBridge.SET_LANGUAGE.equals(action.getBridge())) {
                    setLanguage(action.getParams());
                }

                // `jsonToIntent` turns the params JSON into the intent handed to the native view
                // handler.
                if (SolBridge.OPEN_NATIVE_VIEW.equals(action.getBridge())) {
                    openNativeView(JsonUtils.jsonToIntent(action.getParams()));
                }

                if (SolBridge.OPEN_WEB_VIEW.equals(action.getBridge())) {
                    openWebView(JsonUtils.jsonToIntent(action.getParams()));
                }

                if (SolBridge.OPEN_IN_APP_BROWSER.equals(action.getBridge())) {
                    openInAppBrowser(JsonUtils.jsonToIntent(action.getParams()));
                }

                if (SolBridge.OPEN_INTENT.equals(action.getBridge())) {
                    String url = JsonUtils.extractJsonPath(action.getParams(), "url");
                    openIntent(url);
                }

                if (SolBridge.OPEN_TAB.equals(action.getBridge())) {
                    String tab = JsonUtils.extractJsonPath(action.getParams(), "tab");
                    openTab(tab);
                }

                if (SolBridge.OPEN_SHARE_VIEW.equals(action.getBridge())) {
                    openShareView(action.getParams());
                }

                if (SolBridge.SUBSCRIBE_USER_UPDATE.equals(action.getBridge())) {
                    subscribeUserUpdate();
                }

                if (SolBridge.RELOGIN.equals(action.getBridge())) {
                    relogin();
                }

                if (SolBridge.LOGOUT.equals(action.getBridge())) {
                    logout();
                }

                if (SolBridge.UPDATE_SESSION.equals(action.getBridge())) {
                    notifySessionUpdated();
                }

                if (SolBridge.CLOSE.equals(action.getBridge())) {
                    String extras = JsonUtils.extractJsonPath(action.getParams(), "extras");
                    close(extras);
                }

                // Runs for every action, after the specific branches above.
                handleAnalytics(action);
                handleShowWebView(action);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * A missing `withPlaceholder` hides the placeholder, and "true" in any case shows it.
     */
    public void handleShowWebView(BridgeAction action) {
        if (SolBridge.SHOW_WEB_VIEW.equals(action.getBridge())) {
            String withPlaceholder = JsonUtils.extractJsonPath(action.getParams(), "withPlaceholder");

            view.setSkeletonVisible(withPlaceholder != null && Boolean.parseBoolean(withPlaceholder));
        }
    }

    /**
     * Reads `type`/`data` or `key`/`value` from the params and passes them to `AnalyticsManager`.
     */
    public void handleAnalytics(BridgeAction action) {
        if (SolBridge.SEND_ANALYTICS_LOG.equals(action.getBridge())) {
            String type = JsonUtils.extractJsonPath(action.getParams(), "type");
            String data = JsonUtils.extractJsonPath(action.getParams(), "data");

            sendAnalyticsLog(type, data);
        }

        if (SolBridge.SET_USER_PROPERTY.equals(action.getBridge())) {
            String key = JsonUtils.extractJsonPath(action.getParams(), "key");
            String value = JsonUtils.extractJsonPath(action.getParams(), "value");

            setUserProperty(key, value);
        }
    }
}
