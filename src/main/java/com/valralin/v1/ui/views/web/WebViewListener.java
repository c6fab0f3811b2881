/*
 * Notified when a page finishes loading or fails to load.
 */
package com.valralin.v1.ui.views.web;

public interface WebViewListener {

    void onPageLoaded();

    void onLoadError();
}
