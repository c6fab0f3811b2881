/*
 * WebView that loads pages with fixed request headers, passes page events on to an optional
 * listener, and drives a loading indicator on a bridgeable fragment view. The clients created in
 * loadPage report back to this view, which delays showing the indicator and hides it on the first
 * finished load. A JavaScript bridge can be attached, and the view destroys itself when detached.
 */
package com.valralin.sol.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.valralin.sol.util.DeviceUtils;
import com.valralin.sol.util.UrlPaths;
import com.valralin.sol.ui.fragment.bridgeableweb.WebFragmentView;
import com.valralin.sol.ui.fragment.bridgeableweb.bridge.JavascriptBridge;
import com.valralin.sol.ui.views.webview.CustomWebChromeClient;
import com.valralin.sol.ui.views.webview.CustomWebViewClient;
import com.valralin.sol.ui.views.webview.WebViewListener;

import app.common.LogHelper;

import java.util.HashMap;
import java.util.Map;

public class SolWebView extends WebView implements WebViewListener {

  static {
    LogHelper.tagFor(SolWebView.class);
  }

  public WebViewListener listener;
  private WebFragmentView bridgeable;
  /**
   * Never reset to false, so once set, no later loadPage schedules the indicator and onPageLoaded
   * no longer hides it.
   */
  private boolean pageLoaded;

  private int indicatorDelay = 3000;

  public SolWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public void onFileChooser(ValueCallback<Uri[]> uriCallback) {
    if (listener != null) {
      listener.onFileChooser(uriCallback);
    }
  }

  @Override public void onConsoleMessage(ConsoleMessage consoleMessage) {
    if (listener != null) {
      listener.onConsoleMessage(consoleMessage);
    }
  }

  public void evaluateScript(String script) {
    // Before API 19 the string goes to loadUrl, so there it only runs when written as a
    // javascript: URL; the result is ignored either way.
    if (Build.VERSION.SDK_INT >= 19) {
      evaluateJavascript(script, value -> {
      });
    } else {
      loadUrl(script);
    }
  }

  @SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
  public void loadPage(WebFragmentView bridgeable, String url) {
    this.bridgeable = bridgeable;

    if (DeviceUtils.isSdkAtLeast(16)) {
      getSettings().setTextZoom(100);
    }
    if (!pageLoaded) {
      // With the default 3000 ms, a page that finishes in under three seconds never shows the
      // indicator, because this check runs after the delay and returns early once loading is done.
      postDelayed(() -> {
        try {
          if (pageLoaded) {
            return;
          }
          bridgeable.showLoading();
        } catch (Exception ignored) {
        }
      }, indicatorDelay);
    }

    setWebViewClient(new CustomWebViewClient(getContext(), this, url));
    setWebChromeClient(new CustomWebChromeClient(getContext(), this));

    Map<String, String> headers = new HashMap<>();
    headers.put("version", "P2.0.40");
    headers.put("User-Agent", System.getProperty("http.agent"));
    headers.put("Accept-Charset", "UTF-8");
    loadUrl(url, headers);
  }

  @Override public void onPageLoaded() {
    if (!pageLoaded && bridgeable != null) {
      pageLoaded = true;
      bridgeable.hideLoading();
    }

    if (listener != null) {
      listener.onPageLoaded();
    }
  }

  /**
   * Setting the flag directly stops a pending indicator from appearing, without calling
   * hideLoading.
   */
  public void markPageLoaded() {
    pageLoaded = true;
  }

  @Override public void onPageError() {
    String errorPage = UrlPaths.errorPagePath(getContext());
    loadUrl(errorPage);

    if (listener != null) {
      listener.onPageError();
    }
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    try {
      this.removeAllViews();
      // After destroy the WebView must not be used again, so a detached instance cannot be
      // reattached.
      this.destroy();
    } catch (Exception ignored) {
    }
  }

  /**
   * Read only when loadPage schedules its check, so it has to be set before loadPage to take
   * effect.
   */
  public void setIndecatorDelay(int indecatorDelay) {
    this.indicatorDelay = indecatorDelay;
  }

  @SuppressLint({ "AddJavascriptInterface", "SetJavaScriptEnabled" })
  public void setJavascript(JavascriptBridge javascript) {
    getSettings().setJavaScriptEnabled(true);
    addJavascriptInterface(javascript, "SOL_BRIDGE");
  }

  public void setOnWebViewListener(WebViewListener onWebViewListener) {
    this.listener = onWebViewListener;
  }
}
