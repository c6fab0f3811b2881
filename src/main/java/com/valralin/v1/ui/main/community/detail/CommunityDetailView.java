/*
 * Contract the community presenter and JavaScript bridge use to drive the screen: load a URL,
 * change the status bar colour and share a screenshot.
 */
package com.valralin.v1.ui.main.community.detail;

import com.valralin.sol_core.core.UiView;
import com.valralin.v1.ui.views.web.BridgeHost;

public interface CommunityDetailView extends UiView, BridgeHost {

	public void evaluateJavascript(String url);
	public void updateStatusBarColor(String color);
	public void shareScreenshot(String shareUrl);
}
