/*
 * JavaScript bridge whose host is a CommunityView. Its Builder creates the bridge from the context
 * and host given to the builder.
 */
package com.valralin.v1.ui.main.community;

import android.content.Context;

import app.common.LogHelper;

import com.valralin.v1.ui.views.web.JsBridge;

public class CommunityRequestBridge extends JsBridge<CommunityView> {
    static {
        LogHelper.tagFor(CommunityRequestBridge.class);
    }

    public CommunityRequestBridge(Context context, CommunityView host) {
        super(context, host);
    }

    public static final class Builder extends JsBridge.Builder<CommunityView, Builder> {
        @Override
        public CommunityRequestBridge build() {
            // Uses the builder's context and host, so both should be set before build;
            // CommunityFragment sets both.
            return new CommunityRequestBridge(this.context, this.host);
        }
    }
}
