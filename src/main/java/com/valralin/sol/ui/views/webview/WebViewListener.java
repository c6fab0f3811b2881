/*
 * Callbacks the WebView clients raise for file chooser requests, console output, first completed
 * page load and page load errors.
 */
package com.valralin.sol.ui.views.webview;

import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;

public interface WebViewListener {
    void onFileChooser(ValueCallback<Uri[]> filePathCallback);

    void onConsoleMessage(ConsoleMessage consoleMessage);

    void onPageLoaded();

    void onPageError();
}
