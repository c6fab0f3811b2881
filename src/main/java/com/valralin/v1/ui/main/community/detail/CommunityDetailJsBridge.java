/*
 * Gives the community page one JavaScript-callable method, which forwards status bar colour
 * requests to the host view. The nested builder creates the bridge from the context and host set
 * on the base builder.
 */
package com.valralin.v1.ui.main.community.detail;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.valralin.v1.ui.views.web.JsBridge;

import app.common.LogHelper;

public class CommunityDetailJsBridge extends JsBridge<CommunityDetailView> {

	static {
		LogHelper.tagFor(CommunityDetailJsBridge.class);
	}

	public CommunityDetailJsBridge(Context context, CommunityDetailView host) {
		super(context, host);
	}

	/**
	 * For the activity host, a null or empty colour restores the saved status bar colour; any
	 * other string must parse as a colour.
	 */
	@JavascriptInterface
	public void changeStatusBarColor (String color) {
		getHost().updateStatusBarColor(color);
	}


	public static final class Builder extends JsBridge.Builder<CommunityDetailView, CommunityDetailJsBridge.Builder> {

		@Override
		public CommunityDetailJsBridge build() {
			return new CommunityDetailJsBridge(context, host);
		}
	}
}
