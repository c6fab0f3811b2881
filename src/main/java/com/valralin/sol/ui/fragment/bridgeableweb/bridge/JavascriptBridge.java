/*
 * Exposes native entry points to page JavaScript through `@JavascriptInterface` methods. The
 * WebView runs these on its own background thread. Each method forwards to the `BridgeHandler`
 * built in the constructor, or first builds an `Intent` from its arguments and then forwards it.
 * `setView` passes the view to that handler and returns this for chaining, and handler methods
 * that need the view drop requests until it is set. The single `bridge` entry point accepts a JSON
 * batch that the handler dispatches by bridge name.
 */
package com.valralin.sol.ui.fragment.bridgeableweb.bridge;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.valralin.sol.data.model.NativeView;
import com.valralin.sol.facade.AppApi;
import com.valralin.sol.util.JsonUtils;
import com.valralin.sol.util.ResponseUtils;
import com.valralin.sol.util.TabManager;
import com.valralin.sol.ui.fragment.bridgeableweb.WebFragmentView;

import app.common.LogHelper;

public class JavascriptBridge {

    static {
        LogHelper.tagFor(JavascriptBridge.class);
    }

    private final BridgeHandler handler;

    public JavascriptBridge(Context context, AppApi dataManager) {
        this.handler = new BridgeHandler(context, dataManager);
    }

    public JavascriptBridge setView(WebFragmentView view) {
        handler.setView(view);
        return this;
    }

    @JavascriptInterface
    public void requestToastMessage(final String message) {
        handler.showToast(message);
    }

    /**
     * The one- and two-argument forms, and `openTipWebView`, all end in the three-argument
     * `openWebView`.
     */
    @JavascriptInterface
    public void openWebView(final String url) {
        openWebView(url, null, null);
    }

    @JavascriptInterface
    public void openTipWebView(final String url) {
        openWebView(url);
    }

    @JavascriptInterface
    public void openWebView(final String url, final String title) {
        openWebView(url, title, null);
    }

    /**
     * Puts the url, the title (only when it is not blank) and `isV2` false into the intent. The
     * extras decoded from `params` are merged afterwards, so a params key with the same name
     * replaces those values.
     */
    @JavascriptInterface
    public void openWebView(final String url, final String title, final String params) {
        final Intent intent = new Intent();
        intent.putExtra("openWebView", url);

        if (!ResponseUtils.isBlankValue(title)) {
            intent.putExtra("openWebViewTitle", title);
        }
        intent.putExtra("isV2", false);
        intent.putExtras(JsonUtils.jsonToIntent(params));

        handler.openWebView(intent);
    }

    @JavascriptInterface
    public void openStore() {
        // Selects the tab by the `STORE` constant's name.
        handler.openTab(TabManager.Tab.STORE.name());
    }

    @JavascriptInterface
    public void openTab(final String data, final String params) {
        handler.openTab(data);
    }

    @JavascriptInterface
    public void openIntent(final String url) {
        handler.openIntent(url);
    }

    @JavascriptInterface
    public void openReportDetail(final String data) {
        openReportDetail(data, null);
    }

    @JavascriptInterface
    public void openReportDetail(final String data, final String params) {
        final Intent intent = new Intent();
        intent.putExtra("openReportDetail", data);
        handler.openReportDetail(intent);
    }

    @JavascriptInterface
    public void sendAnalyticsLog(String type, String data) {
        handler.sendAnalyticsLog(type, data);
    }

    @JavascriptInterface
    public void setUserProperty(String key, String value) {
        handler.setUserProperty(key, value);
    }

    @JavascriptInterface
    public void relogin() {
        handler.relogin();
    }

    @JavascriptInterface
    public void bridge(final String bridgeData) {
        handler.handleBridgeActions(bridgeData);
    }

    @JavascriptInterface
    public void getSurveyDetail(String data) {
        handler.sendBridgeResult(data);
    }

    @JavascriptInterface
    public void goKakaoTalk() {
        handler.openKakaoTalk();
    }

    /**
     * Opens the `MESSENGER_HELP` native view with `isV2` false. It is not `MAIN`, so the web view
     * stays open.
     */
    @JavascriptInterface
    public void goKakaoTalkHelp() {
        final Intent i = new Intent();
        i.putExtra("viewName", NativeView.MESSENGER_HELP.name());
        i.putExtra("isV2", false);
        handler.openNativeView(i);
    }

    /**
     * Stores the language, then closes the web view.
     */
    @JavascriptInterface
    public void setLanguage(String language) {
        handler.setLanguage(language);
        handler.close(null);
    }

    @JavascriptInterface
    public void purchaseReward() {
        handler.purchaseReward();
    }

    @JavascriptInterface
    public void purchaseItem(String productId) {
        handler.purchaseItem(productId);
    }

    @JavascriptInterface
    public void addMessage(String data) {
        // Only the `yourId` field of the JSON is used, and it is passed to `setTitle`.
        String targetId = JsonUtils.extractJsonPath(data, "yourId");
        handler.setTitle(targetId);
    }

    @JavascriptInterface
    public void prepareAddMessage(String yourId) {
        handler.prepareAddMessage(yourId);
    }

    @JavascriptInterface
    public void addYour(String yourId) {
        handler.addYour(yourId);
    }

    @JavascriptInterface
    public void modifyYour(String yourId, String analyticId) {
        handler.modifyYour(yourId, analyticId);
    }

    /**
     * Opens the `LOADING_ANALYTIC_REPORT` native view, carrying the type, id and raw data as
     * extras, then closes the web view.
     */
    @JavascriptInterface
    public void openReport(String type, String yourId, String data) {
        final Intent intent = new Intent();
        intent.putExtra("key_type", type);
        intent.putExtra("key_your_id", yourId);
        intent.putExtra("key_params", data);
        intent.putExtra("viewName", NativeView.LOADING_ANALYTIC_REPORT.name());
        intent.putExtra("isV2", false);

        handler.openNativeView(intent);

        close();
    }

    @JavascriptInterface
    public void close() {
        handler.close(null);
    }
}
