/*
 * Shows a community post in a web view. The presenter asks the view to load a URL. Page scripts
 * call back through a JavaScript bridge to recolour the status bar. App events trigger screenshot
 * sharing and re-login. setupWebView needs the bound views. It also asks the presenter to load the
 * page for communityId, so that id must already be read from the intent when setupWebView runs.
 */
package com.valralin.v1.ui.main.community.detail;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.valralin.sol_core.core.BaseActivity;
import com.valralin.drawable.ColorIds;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.r.share.ShareLauncher;
import com.valralin.v1.share.animation.TranslateAnimations;
import com.valralin.v1.ui.views.web.SolWebView;
import com.valralin.v1.ui.views.web.WebViewListenerAdapter;

public class CommunityDetailActivity extends BaseActivity<CommunityDetailPresenter> implements CommunityDetailView {

	@BindView(R.id.community_webview_detail_webview)
	protected SolWebView communityDetailWebView;
	@BindView(R.id.community_detail_placeholder)
	protected FrameLayout communityDetailPlaceHolder;
	/**
	 * Colour saved before the first change. Until one is saved, a reset request that comes before
	 * any change is ignored.
	 */
	private int originalStatusBarColor = -1;
	/**
	 * The flag, not the -1 value, records whether a colour was saved, since any int is a possible
	 * colour. Once set it is never cleared, so later changes keep the first saved colour as the
	 * one to restore.
	 */
	private boolean originalStatusBarColorSaved = false;

	protected String communityId;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_community_detail);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first, and passes a javascript: URL that names the
		// page's resume() function to the web view's openUrl.
		communityDetailWebView.openUrl("javascript:resume()");
	}

	@Override
	public void evaluateJavascript(String url) {
		communityDetailWebView.loadContent(null, url);
	}

	@Override
	public void updateStatusBarColor(String color) {
		// Window.getStatusBarColor and setStatusBarColor exist only from API 21, so older devices
		// ignore both change and reset requests.
		if (Build.VERSION.SDK_INT < 21) return;

		if (!TextUtils.isEmpty(color)) {
			// Change color
			if (!originalStatusBarColorSaved) {
				originalStatusBarColor = getWindow().getStatusBarColor();
				originalStatusBarColorSaved = true;
			}
			// Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
			// IllegalArgumentException for other strings, which then reaches the caller.
			getWindow().setStatusBarColor(Color.parseColor(color));
		} else {
			// Reset color
			if (!originalStatusBarColorSaved) return;
			getWindow().setStatusBarColor(originalStatusBarColor);
		}
	}

	@Override
	public void close() {
		finish();
	}

	public void setupWebView() {
		communityDetailWebView.setBackgroundColor(ContextCompat.getColor(this, ColorIds.bg_base));
		communityDetailWebView.bindRenderIndicator(this, 3000);
		communityDetailWebView.setWebViewListener(new WebViewListenerAdapter() {
			@Override
			public void onPageLoaded() {
				// Starts the sequential fade between the web view and the placeholder when the
				// page reports it has loaded.
				TranslateAnimations.createSequentialFadeAnimation(
						communityDetailWebView, communityDetailPlaceHolder).start();
			}
		});
		CommunityDetailJsBridge.Builder builder = new CommunityDetailJsBridge.Builder();
		builder.host(this);
		builder.context(this);
		// The bridge gets this activity as both host and context, so its JavaScript calls land in
		// updateStatusBarColor here.
		communityDetailWebView.setRequestBridge(builder.build());
		// Runs after the listener and bridge are in place. If the launching intent had no
		// "openCommunity" extra, communityId is null and the built URL ends in "null".
		presenter.sendShareText(communityId);
	}

	protected void injectPresenter(CommunityDetailPresenter presenter) {
		super.setPresenter(presenter);
	}

	@Override
	public void shareScreenshot(String path) {
		ShareLauncher.shareFromView(this, communityDetailWebView, path);
	}

	@Override
	public void onRelogin() {
		// When the callback sent with the relogin event is invoked, the page reloads; its result
		// argument is not inspected.
		presenter.relogin(result -> communityDetailWebView.reload());
	}
}
