/*
 * Handles a WebView's browser-side callbacks, showing JavaScript alert and confirm calls as native
 * dialogs. Console messages, file chooser requests and the first full page load go to a
 * WebViewListener. It also runs the page's fullscreen video mode as a pair of calls.
 * onShowCustomView puts the page's view in a touch-absorbing container over the activity's decor
 * view, sets the window fullscreen and forces landscape. onHideCustomView reverses each step and
 * restores the saved orientation. Both fullscreen paths cast the constructor's context to
 * Activity.
 */
package com.valralin.sol.ui.views.webview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.valralin.soljr.R;

import app.common.LogHelper;

public class CustomWebChromeClient extends WebChromeClient {

    static {
        LogHelper.tagFor(CustomWebChromeClient.class);
    }

    private static final FrameLayout.LayoutParams DEFAULT_LAYOUT_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    /**
     * Non-null exactly while fullscreen is shown; the show and hide callbacks test it to refuse a
     * second show and to ignore a hide with nothing shown.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private FrameLayout fullscreenContainer;
    private WebViewListener listener;
    private Context context;
    /**
     * Requested orientation saved on entering fullscreen and restored on leaving it.
     */
    private int originalOrientation;
    /**
     * Set the first time progress reaches 100 and never reset, so onPageLoaded fires at most once
     * per client instance, even across later navigations.
     */
    private boolean pageLoaded = false;


    public CustomWebChromeClient(Context context, WebViewListener listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * 전체화면 설정
     */
    private void setFullscreen(Activity activity, boolean enable) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (enable) {
            winParams.flags |= bits;
        } else {
            // Clearing the flag also resets the custom view's system UI flags, so this branch
            // needs customView still set; onHideCustomView calls it before clearing that field.
            winParams.flags &= ~bits;
            customView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        window.setAttributes(winParams);
    }


    @Override
    public void onCloseWindow(WebView view) {
        super.onCloseWindow(view);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (listener != null) {
            listener.onConsoleMessage(consoleMessage);
        }

        // The listener only observes the message; whether it counts as handled is left to the
        // default implementation.
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    /**
     * 웹에서 전체화면모드를 해제하기 위한 웹의 처리결과를 받는다.
     */
    @Override
    public void onHideCustomView() {
        if (customView == null) { // 이것이 전체화면모드이 아니라면
            return;
        }
        // 전체화면모드 해제
        Activity activity = (Activity) context;
        setFullscreen(activity, false);
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // Tells the WebView the fullscreen view is gone so the page leaves its fullscreen state.
        customViewCallback.onCustomViewHidden();
        activity.setRequestedOrientation(originalOrientation);
    }


    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        try {
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(context.getString(R.string.confirm), (dialog, which) -> result.confirm())
                    .create()
                    .show();
        } catch (Exception e) {
            // The dialog could not be shown, so the result is resolved here.
            result.confirm();
        }

        // Returning true tells the WebView the app handles the alert, so the result must be
        // confirmed on every path or the page keeps waiting for it.
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        try {
            new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.app_name))
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(context.getString(R.string.confirm), (dialog, which) -> result.confirm())
                    .setNegativeButton(context.getString(R.string.cancel), (dialog, which) -> result.cancel())
                    .create()
                    .show();
        } catch (Exception e) {
            // The dialog could not be shown, so the page gets cancel.
            result.cancel();
        }

        // As with alerts, true means this code owns the result; the two buttons, with cancelling
        // disabled, make sure the page gets either confirm or cancel.
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // Intermediate progress values are ignored; only 100 counts as loaded.
        if (newProgress != 100) {
            return;
        }

        if (listener != null && !pageLoaded) {
            listener.onPageLoaded();

            pageLoaded = true;
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // 웹에서 전체화면모드를 위한 웹의 요청을 받는다.
        if (customView != null) { // 이미 전체화면에 있다면 중복불가
            // A request while already fullscreen is refused at once by reporting the new view as
            // hidden.
            callback.onCustomViewHidden();
            return;
        }
        Activity activity = (Activity) context;
        // 원본 방향을 기억하고나서 화면을 가로로 설정한다.
        originalOrientation = activity.getRequestedOrientation();
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();

        // 전체화면을 위한 컨테이너를 추가한다.
        fullscreenContainer = new FullscreenContainer(context);
        fullscreenContainer.addView(view, DEFAULT_LAYOUT_PARAMS);
        decor.addView(fullscreenContainer, DEFAULT_LAYOUT_PARAMS);
        customView = view;
        // 전체화면을 설정하고나서 웹에 결과를 전달한다.
        setFullscreen(activity, true);
        customViewCallback = callback;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onShowCustomView(view, callback);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (listener != null) {
            // Returning true hands the request over, so the listener must eventually invoke
            // filePathCallback; without a listener the default behaviour applies.
            listener.onFileChooser(filePathCallback);

            return true;
        }
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The requested orientation is ignored; fullscreen always forces landscape through the
        // two-argument overload.
        onShowCustomView(view, callback);
    }

    /**
     * 전체화면모드컨테이너
     */
    private static class FullscreenContainer extends FrameLayout {
        public FullscreenContainer(Context context) {
            super(context);
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        }

        @Override
        public boolean onTouchEvent(MotionEvent motionEvent) {
            // Consuming every touch keeps taps that the fullscreen view doesn't take from reaching
            // the views underneath.
            return true;
        }
    }

}
