/*
 * Shows a loading indicator after a delay, then hides it and notifies a listener once the page
 * reaches full progress. Replaces JavaScript alert and confirm with app dialogs, and shows HTML5
 * fullscreen video in a landscape overlay. The fullscreen path shares state between
 * onShowCustomView and onHideCustomView: the overlay container, the custom view, its callback and
 * the orientation to restore. Both fullscreen methods cast the context to Activity, so video needs
 * an Activity context.
 */
package com.valralin.v1.ui.views.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.common.LogHelper;
import com.valralin.sol_core.core.UiView;
import com.valralin.drawable.StringIds;

public class SolChromeClient extends WebChromeClient {

    static {
        LogHelper.tagFor(SolChromeClient.class);
    }

    /**
     * One shared params object, reused for both the video view and the overlay.
     */
    private static final FrameLayout.LayoutParams MATCH_PARENT_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private Context context;
    private UiView renderIndicator;
    private WebViewListener webViewListener;
    private View customView;
    private CustomViewCallback customViewCallback;

    private FrameLayout fullscreenContainer;
    private int originalOrientation;

    public SolChromeClient(Context context, SolWebView webView, UiView renderIndicator, int delay, WebViewListener webViewListener) {
        this.context = context;
        this.renderIndicator = renderIndicator;
        this.webViewListener = webViewListener;
        // Without an indicator, no delayed show is scheduled.
        if (renderIndicator == null)
            return;

        webView.postDelayed(() -> {
            try {
                // Rechecked when the delay expires because onProgressChanged nulls the field once
                // loading completes, so a page that finishes within the delay never shows the
                // indicator.
                if (this.renderIndicator == null)
                    return;
                this.renderIndicator.showLoading();
            } catch (Exception ignored) {}
        }, delay);
    }

    /**
     * Sets or clears FLAG_FULLSCREEN on the window. Clearing also resets the custom view's system
     * UI flags, so it needs customView to be non-null.
     */
    private void setFullscreen(Activity activity, boolean enabled) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (enabled) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
            customView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        win.setAttributes(winParams);
    }

    @Override
    public void onHideCustomView() {
        if (customView == null)
            return;

        final Activity activity = (Activity) context;

        // Must run before customView is nulled below, since setFullscreen uses it.
        setFullscreen(activity, false);
        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();
        decorView.removeView(fullscreenContainer);

        fullscreenContainer = null;
        customView = null;
        // Tells the WebView the overlay is gone; the saved orientation is then restored.
        customViewCallback.onCustomViewHidden();
        activity.setRequestedOrientation(originalOrientation);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        try {
            // Returning true makes the page's script wait until the JsResult is settled; the
            // button confirms it.
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(context.getString(StringIds.confirm), (dialog, which) -> result.confirm())
                    .create().show();
        } catch (Exception ignored) {
            // If the dialog cannot be shown, the alert is confirmed at once so the page does not
            // stay blocked.
            result.confirm();
        }
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        try {
            new AlertDialog.Builder(context)
                    .setTitle(context.getString(StringIds.app_name))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(context.getString(StringIds.confirm), (dialog, which) -> result.confirm())
                    .setNegativeButton(context.getString(StringIds.cancel), (dialog, which) -> result.cancel())
                    .create().show();
        } catch (Exception ignored) {
            // A failed dialog counts as cancelling, so confirm() returns false in the page.
            result.cancel();
        }
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Only full progress counts; intermediate values are ignored.
        if (newProgress != 100)
            return;
        if (renderIndicator != null) {
            renderIndicator.hideLoading();
            // Nulling both makes this one-shot: later loads reaching 100 neither hide the
            // indicator again nor notify again.
            renderIndicator = null;
        }
        if (webViewListener != null) {
            webViewListener.onPageLoaded();
            webViewListener = null;
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view at a time; a second request is dismissed at once and the existing
        // overlay stays.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        final Activity activity = (Activity) context;

        // Saved so onHideCustomView can restore it.
        originalOrientation = activity.getRequestedOrientation();

        FrameLayout decorView = (FrameLayout) activity.getWindow().getDecorView();

        fullscreenContainer = new SolChromeClient.FullscreenContainer(context);
        fullscreenContainer.addView(view, MATCH_PARENT_PARAMS);
        decorView.addView(fullscreenContainer, MATCH_PARENT_PARAMS);

        customView = view;
        setFullscreen(activity, true);
        customViewCallback = callback;
        // Landscape is forced whatever the page asked for.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The requested orientation is ignored; the two-argument version's landscape applies.
        onShowCustomView(view, callback);
    }

    /**
     * Opaque white overlay that swallows every touch, so nothing beneath the video receives input.
     */
    private static class FullscreenContainer extends FrameLayout {

        public FullscreenContainer(Context context) {
            super(context);
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }
}
