/*
 * Loads the community page and listens for a screenshot-share event scoped to its view.
 * sendShareText builds the page URL and subscribes to that event, and onAppEvent hands the event's
 * path to the view. relogin posts a re-login request with a callback on the shared event bus.
 */
package com.valralin.v1.ui.main.community.detail;

import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;

import app.common.LocaleHelper;

public class CommunityDetailPresenter extends BasePresenter<CommunityDetailView> {

	@Override
	public void onAppEvent(String event, Object param) {
		super.onAppEvent(event, param);

		String appEvent = "appevent_share_screenshot";
		// The event name carries the view's hashCode, for example
		// "appevent_share_screenshot12345", so only the presenter of the matching screen reacts.
		appEvent += getView().hashCode();
		if (appEvent.equals(event)) {
			getView().shareScreenshot(((String) param));
		}
	}

	public void sendShareText(String shareUrl) {
		// The id is appended directly to the locale base URL, with no separator added here.
		getView().evaluateJavascript(LocaleHelper.getBaseUrl(context) + shareUrl);
		String appEvent = "appevent_share_screenshot";
		appEvent += getView().hashCode();
		// The subscription starts only after the first load request, so share events sent before
		// setupWebView are not received.
		subscribeEvents(appEvent);
	}

	public void relogin(f.a.a.e.c_2<AsyncTaskResult<String>> callback) {
		try {
			eventBus.postEvent("appevent_user_relogin", callback);
		} catch (Exception e) {
		}
	}
}
