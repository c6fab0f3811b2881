/*
 * Lists the callbacks the presenter uses to drive the web screen: loading a resolved URL, sharing
 * a screenshot and installing the keyboard-hide hook.
 */
package com.valralin.v1.ui.base.web;

import com.valralin.sol_core.core.UiView;
import com.valralin.v1.ui.views.web.BridgeHost;

public interface OpenWebView extends UiView, BridgeHost {
    void loadUrl(String openWebUrl);
    void shareScreenshot(String title);
    void onSoftKeyboardHidden();
}
