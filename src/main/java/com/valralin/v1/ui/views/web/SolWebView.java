/*
 * Wires up its own clients when loadContent runs: a WebViewClient that swaps in an error page on
 * failures and sends YouTube links to an external app, and a SolChromeClient for the loading
 * indicator, dialogs and fullscreen video. The chrome client reads the indicator, its delay and
 * the listener when loadContent creates it. So bindRenderIndicator, setRenderIndicator and
 * setWebViewListener must be called first to affect page-loaded handling. setRequestBridge enables
 * JavaScript and exposes a JsBridge to the page. Detaching from the window destroys the view, so
 * it cannot be reused after removal.
 */
package com.valralin.v1.ui.views.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.LogHelper;
import com.valralin.sol_core.core.UiView;
import com.valralin.v1.share.BuildVersion;
import com.valralin.v1.share.ErrorPages;
import com.valralin.v1.share.KeyboardWatcher;

public class SolWebView extends WebView {

    static {
        LogHelper.tagFor(SolWebView.class);
    }

    private KeyboardWatcher softKeyboardListener;
    private UiView renderIndicator;
    private int renderDelay;

    /**
     * The WebViewClient reads this field at each error, so later changes still affect error
     * callbacks, unlike the copy passed to the chrome client.
     */
    public WebViewListener webViewListener;

    public SolWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void disableLongClick() {
        // Consuming long clicks stops the selection or context menu a long press would otherwise
        // start.
        setOnLongClickListener(v -> true);
        setLongClickable(false);
        setHapticFeedbackEnabled(false);
    }

    public void openUrl(String url) {
        loadUrl(url);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void loadContent(String baseUrl, String content) {
        // A null baseUrl means content is a URL to load; otherwise content is HTML rendered
        // against baseUrl.
        boolean isUrl = baseUrl == null;

        if (com.valralin.sol.util.DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
            // A fixed 100 percent text zoom keeps page text from scaling with the system font
            // size.
            getSettings().setTextZoom(100);
        }

        setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // An error reported through this callback replaces the page with the app's error
                // page and notifies the listener.
                loadUrl(ErrorPages.getErrorPageUrl(getContext()));
                if(webViewListener != null) {
                    webViewListener.onLoadError();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // 웹페이지 최상위 리소스 로딩 에러인 경우에만 오프라인 페이지를 출경한다.
                if (com.valralin.sol.util.DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP) && request.getUrl().toString().equals(content)) {
                    loadUrl(ErrorPages.getErrorPageUrl(getContext()));
                    if(webViewListener != null) {
                        webViewListener.onLoadError();
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Substring match, so any URL containing either host goes to an external viewer,
                // and returning true keeps the WebView from loading it.
                if (url != null && (url.contains("www.youtube.com") || url.contains("m.youtube.com"))) {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } else
                    return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Each call creates a new chrome client that captures the current indicator, delay and
        // listener.
        setWebChromeClient(new SolChromeClient(getContext(), this, renderIndicator, renderDelay, webViewListener));

        if (isUrl) {
            loadUrl(content);
        } else {
            loadDataWithBaseURL(baseUrl, content, "text/html", "utf-8", null);
        }
    }

    public void bindRenderIndicator(UiView renderIndicator, int delay) {
        this.renderIndicator = renderIndicator;
        this.renderDelay = delay;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (softKeyboardListener != null)
                softKeyboardListener.unregister();
            removeAllViews();
            // After destroy the WebView cannot be used again; any failure during teardown is
            // ignored.
            destroy();
        } catch (Exception e) {
            // ignore
        }
    }

    public void setRenderIndicator(UiView loadingIndicator) {
        bindRenderIndicator(loadingIndicator, 0);
    }

    @SuppressLint("JavascriptInterface")
    public void setRequestBridge(JsBridge bridge) {
        getSettings().setJavaScriptEnabled(true);
        // Pages reach the bridge as window.SOL_BRIDGE; only its @JavascriptInterface methods are
        // callable.
        addJavascriptInterface(bridge, "SOL_BRIDGE");
    }

    public void setSoftKeyboardListener(KeyboardWatcher.Callback callback) {
        // A null callback leaves any existing watcher in place.
        if (callback == null)
            return;
        if (softKeyboardListener != null) {
            softKeyboardListener.unregister();
            softKeyboardListener = null;
        }
        try {
            // Needs an Activity context; if this fails, the old watcher is already unregistered,
            // so none remains.
            softKeyboardListener = new KeyboardWatcher((Activity) getContext(), callback);
        } catch (Exception e) {
            // ignore
        }
    }

    public void setWebViewListener(WebViewListener listener) {
        this.webViewListener = listener;
    }
}
