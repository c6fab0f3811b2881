/*
 * Exposes Java methods to page JavaScript, forwarding each call to the host screen,
 * DeepLinkRouter, the shared event bus, or a system intent. Several navigation calls close the
 * host afterwards, so the destination replaces the current screen. openReportDetail leaves the
 * host open only when its JSON extras ask for a push. Optional JSON extras are turned into Intent
 * extras by parseExtras before use. Builder collects the context and host and refuses to build
 * without both.
 */
package com.valralin.v1.ui.views.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import event.SharedEventBus;
import app.common.LocaleHelper;
import app.common.LogHelper;
import com.valralin.v1.share.JsonUtils;
import com.valralin.v1.ui.main.DeepLinkRouter;
import com.valralin.v1.ui.main.tip.detail.TipDetailActivity;

import java.util.Map;

public class JsBridge<V extends BridgeHost> {

    static {
        LogHelper.tagFor(TipDetailActivity.class);
    }

    /**
     * Receives close, relogin and toast calls; fixed at construction.
     */
    private V host;

    protected Context context;

    public JsBridge(Context context, V host) {
        this.context = context;
        this.host = host;
    }

    /**
     * Parses a JSON object of string pairs into extras on a fresh Intent. A null argument or any
     * parse failure yields an Intent with no extras, so callers never see an exception; for
     * example {"navigator":"push"} gives one extra, navigator=push.
     */
    private Intent parseExtras(String extras) {
        Intent intent = new Intent();
        if (extras != null) {
            try {
                Map<String, String> map = JsonUtils.parseStringMap(extras);
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            } catch (Exception ignored) {}
        }
        return intent;
    }

    /**
     * True unless the navigator extra equals "push" exactly; a missing extra counts as not push.
     */
    private boolean isNotPush(Intent intent) {
        return !(intent.hasExtra("navigator") && "push".equals(intent.getStringExtra("navigator")));
    }

    public V getHost() {
        return host;
    }

    @JavascriptInterface
    @SuppressWarnings("unused")
    public void close() {
        host.close();
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void openIntent(String intentUrl) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(intentUrl));
        // FLAG_ACTIVITY_NEW_TASK lets the start work when the context is not an Activity; if no
        // app handles the URI, the exception from startActivity is not caught here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void openReportDetail(String reportId) {
        openReportDetail(reportId, null);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void openShareView(String imageUrl) {
        SharedEventBus eventBus = SharedEventBus.getInstance(context);
        // Appending the host's hash code scopes the event name to this host instance, so only a
        // subscriber using the same suffix receives the image URL.
        eventBus.postEvent("appevent_share_screenshot" + getHost().hashCode(), imageUrl);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void openTab(String tab, String subType) {
        Intent intent = new Intent();
        intent.putExtra("openTab", tab);
        intent.putExtra("subType", subType);
        DeepLinkRouter.openTabFromIntent(context, intent);
        host.close();
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void openTipWebView(String content) {
        openWebView(content);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void openWebView(String content) {
        openWebView(content, null, null);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void relogin() {
        getHost().onRelogin();
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void requestToastMessage(String message) {
        try {
            // The WebView calls bridge methods off the main thread, and any exception from the
            // host is swallowed so it never reaches the page.
            getHost().showToast(message, Toast.LENGTH_SHORT);
        } catch (Exception ignored) {}
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void setLanguage(String langCode) {
        LocaleHelper.setLocalLanguage(context, langCode);
        host.close();
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void sendAnalyticsLog(String name, String params) {
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void openReportDetail(String reportId, String extra) {
        DeepLinkRouter.ReportDetailBuilder builder = new DeepLinkRouter.ReportDetailBuilder();
        builder.setReportDetail(context, reportId);
        builder.launch(context);
        // These extras only decide whether the host closes; they are not passed to the report
        // screen.
        Intent intent = parseExtras(extra);
        if (isNotPush(intent))
            host.close();
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void openWebView(String content, String title) {
        openWebView(content, title, null);
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void openWebView(String content, final String title, String extra) {
        DeepLinkRouter.DeepLinkWebViewBuilder builder = new DeepLinkRouter.DeepLinkWebViewBuilder();
        builder.setUrl(content);
        builder.setTitle(title);
        // Extras go through parseExtras, so malformed JSON is dropped rather than failing the
        // launch.
        builder.copyExtrasFrom(parseExtras(extra));
        builder.launch(context);
    }

    public static class Builder<V extends BridgeHost, T extends Builder> {

        protected Context context;
        protected V host;

        /**
         * Throws IllegalStateException when either the context or the host is unset.
         */
        public JsBridge build() {
            if (context == null || host == null)
                throw new IllegalStateException("bridge params required.");
            return new JsBridge<>(context, host);
        }

        /**
         * Returns this cast to T so subclass builders keep their own type while chaining.
         */
        public T host(V host) {
            this.host = host;
            return (T) this;
        }

        public T context(Context context) {
            this.context = context;
            return (T) this;
        }
    }
}
