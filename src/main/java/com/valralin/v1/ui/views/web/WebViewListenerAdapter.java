/*
 * Empty implementations of both callbacks, so subclasses override only what they need.
 */
package com.valralin.v1.ui.views.web;

public abstract class WebViewListenerAdapter implements WebViewListener {
    @Override
    public void onPageLoaded() {

    }

    @Override
    public void onLoadError() {

    }
}
