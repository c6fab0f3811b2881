/*
 * Watches a WebView's loads. Network errors, and HTTP errors on the starting URL, are reported to
 * a WebViewListener. Links matching TrustedHosts are opened through NotificationRouter's
 * CustomTabLauncher instead of inside the WebView.
 */
package com.valralin.sol.ui.views.webview;

import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valralin.sol.util.DeviceUtils;
import com.valralin.sol.util.NotificationRouter;
import com.valralin.sol.util.TrustedHosts;

import app.common.LogHelper;

public class CustomWebViewClient extends WebViewClient {

    static {
        LogHelper.tagFor(CustomWebViewClient.class);
    }

    private Context context;
    private WebViewListener listener;
    private String url;


    public CustomWebViewClient(Context context, WebViewListener listener, String url) {
        this.context = context;
        this.listener = listener;
        this.url = url;
    }

    /**
     * True when the URL contains any entry of TrustedHosts.hosts as a plain substring, anywhere in
     * the URL including path or query.
     */
    private boolean isExternalUrl(String url) {
        for (String host : TrustedHosts.hosts) {
            if (url.contains(host)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        if (listener == null) {
            return;
        }

        // This error callback is reported for any failing load, not filtered by URL.
        listener.onPageError();
    }


    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

        // Only an error on exactly the URL given to the constructor counts, so failing images or
        // scripts on the page are ignored; the SDK check guards request.getUrl, which needs API
        // 21.
        if (DeviceUtils.isSdkAtLeast(21) && request.getUrl().toString().equals(url)) {
            if (listener == null) {
                return;
            }
            listener.onPageError();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        if (isExternalUrl(url)) {
            NotificationRouter.CustomTabLauncher launcher = new NotificationRouter.CustomTabLauncher(context);
            launcher.putUrl(url);
            launcher.start();

            // True stops the WebView from loading the URL itself.
            return true;
        }

        return super.shouldOverrideUrlLoading(view, url);
    }
}
