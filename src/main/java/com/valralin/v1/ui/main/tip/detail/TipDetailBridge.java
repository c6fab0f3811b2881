/*
 * Object the page's JavaScript calls into, forwarding each call to a TipDetailView host. Comment
 * links become native comment screens, while other URLs use the base JsBridge handling. The three
 * count setters all funnel into updateTipState, passing null for values they do not carry.
 */
package com.valralin.v1.ui.main.tip.detail;

import android.content.Context;
import android.webkit.JavascriptInterface;

import app.common.LogHelper;

import com.valralin.v1.ui.views.web.JsBridge;

public class TipDetailBridge extends JsBridge<TipDetailView> {
    static {
        LogHelper.tagFor(TipDetailActivity.class);
    }

    public TipDetailBridge(Context context, TipDetailView ui) {
        super(context, ui);
    }

    @Override
    @JavascriptInterface
    public void close() {
        getHost().close();
    }

    @Override @JavascriptInterface
    public void openWebView(String openUrl) {
        // Any URL containing "/comment" anywhere, not only at the end, opens a native comment
        // screen.
        if (openUrl.contains("/comment")) {
            getHost().openComment(openUrl);
        } else {
            super.openWebView(openUrl);
        }
    }

    @JavascriptInterface
    public void openCategory(final String categoryName) {
        getHost().openCategory(categoryName);
    }

    @JavascriptInterface
    public void setHeart(final String nLike, final String nHeart) { /* hearted */
        getHost().updateTipState(nLike, nHeart, null, null, null);
    }

    @JavascriptInterface
    public void setComment(final String commentCount) {
        getHost().updateTipState(null, null, commentCount, null, null);
    }

    @JavascriptInterface
    public void setTipCount(final String nLike, final String nComment, String chatCount, final String nHeart, final String nShare) {
        // The page's argument order differs from updateTipState, so heart and comment are swapped
        // into place here.
        getHost().updateTipState(nLike, nHeart,	nComment, chatCount, nShare);
    }

    @JavascriptInterface
    public void setTipDetailTutorial() {
        getHost().showTutorial();
    }

    /**
     * The build call uses the context and host collected by the base builder, as
     * TipDetailActivity.loadUrl sets them.
     */
    public final static class Builder extends JsBridge.Builder<TipDetailView, Builder> {
        @Override
        public TipDetailBridge build() {
            return new TipDetailBridge(context, host);
        }
    }
}
