/*
 * JavaScript bridge for the migration web page. close goes straight to the host, while addYour and
 * addMessage post their string argument on the shared event bus.
 */
package com.valralin.v1.ui.migration;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.valralin.v1.ui.intro.login.IntroJsBridge;
import com.valralin.v1.ui.views.web.JsBridge;

import app.common.LogHelper;
import event.SharedEventBus;

public class MigrationBridge  extends JsBridge<MigrationView> {

	public static final class Builder extends JsBridge.Builder<MigrationView, Builder> {
		@Override
		public MigrationBridge build() {
			return new MigrationBridge(context, host);
		}
	}

	static {
		LogHelper.tagFor(IntroJsBridge.class);
	}

	public MigrationBridge(Context ctx, MigrationView host) {
		super(ctx, host);
	}

	@Override
	@JavascriptInterface
	public void close() {
		getHost().close();
	}

	@JavascriptInterface
	public void addYour(String param) {
		// The host's hashCode suffix matches the event names the presenter subscribes to, so only
		// the presenter of this view receives the event.
		SharedEventBus.getInstance(context).postEvent("appevent_add_your" + getHost().hashCode(), param);
	}

	@JavascriptInterface
	public void addMessage(String param) {
		SharedEventBus.getInstance(context).postEvent("appevent_add_message" + getHost().hashCode(), param);
	}
}
