/*
 * Hosts a full-screen web view whose URL and display options arrive as string flags, each parsed
 * with Boolean.parseBoolean, so a missing flag counts as false. The presenter resolves the URL and
 * calls back loadUrl, which attaches the JS bridge and loads the page. The back key and finish are
 * routed through the flags. handleBackKey is shared state: while it is true, back is handed to the
 * page's onBackKeyPressed script, and a page load error resets it to false so the user can still
 * leave.
 */
package com.valralin.v1.ui.base.web;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.valralin.sol_core.core.BaseActivity;
import com.valralin.drawable.R;
import com.valralin.v1.r.share.ShareLauncher;
import com.valralin.v1.ui.views.web.JsBridge;
import com.valralin.v1.ui.views.web.SolWebView;
import com.valralin.v1.ui.views.web.WebViewListenerAdapter;

import app.common.LogHelper;

public class OpenWebActivity
        extends BaseActivity<OpenWebPresenter>
        implements OpenWebView {
    @SuppressWarnings("unused")
    private static final String TAG = LogHelper.tagFor(OpenWebActivity.class);

    @BindView(R.id.webview_base)
    protected SolWebView baseWebView;
    @BindView(R.id.webview_close)
    protected FrameLayout closeButton;

    protected String openWebUrl;
    protected String title;
    protected String showClose;
    protected String reloadOnBackPressed;
    protected String handleBackKey;
    protected String transparent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The fade is set before super.onCreate, so transparent must already hold its value when
        // onCreate starts; null parses as false.
        if (Boolean.parseBoolean(transparent)) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        super.onCreate(savedInstanceState);

        // Portrait orientation is forced only below API level 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_webview_open);
    }

    /**
     * Transparent mode keeps the current theme. Otherwise a title selects the normal no-action-bar
     * theme and no title selects the transparent one. setTheme only takes effect if it runs before
     * the layout is inflated.
     */
    public void applyTheme() {
        if (Boolean.parseBoolean(transparent)) return;

        if (title == null) {
            setTheme(R.style.SOLTheme_NoActionBar_Transparent);
        } else {
            setTheme(R.style.SOLTheme_NoActionBar);
        }
    }

    /**
     * The branches are exclusive. A title with showClose gets the X toolbar, and a title alone
     * gets the back toolbar. showClose alone shows the floating close button. transparent clears
     * the background only when none of these apply, so a title plus transparent keeps an opaque
     * web view.
     */
    public void setupViews() {
        if (title != null && !Boolean.parseBoolean(showClose)) {
            addToolbarFromLayout(R.layout.toolbar_back_center, title);
        } else if (title != null && Boolean.parseBoolean(showClose)) {
            addToolbarFromLayout(R.layout.toolbar_x_center, title);
            findViewById(R.id.toolbar_close).setOnClickListener(view -> finish());
        } else if (Boolean.parseBoolean(showClose)) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(view -> finish());
        } else if (Boolean.parseBoolean(transparent)) {
            baseWebView.setBackgroundColor(Color.TRANSPARENT);
        }

        baseWebView.setWebViewListener(new WebViewListenerAdapter() {
            @Override
            public void onLoadError() {
                super.onLoadError();

                // After a failed load, later back presses fall through to the default handling
                // instead of calling the page script.
                handleBackKey = String.valueOf(false);
            }
        });
        // The presenter prefixes /api/ paths with the base URL and then calls back loadUrl.
        presenter.openUrl(openWebUrl);
    }

    protected void attachPresenter(OpenWebPresenter presenter) {
        super.setPresenter(presenter);
    }

    @Override
    public void onRelogin() {
        // The reload happens only when the relogin event invokes the supplied callback with its
        // result.
        presenter.subscribeRelogin(result -> baseWebView.reload());
    }

    @Override
    public void loadUrl(String url) {
        // This flag only installs the keyboard listener, which forwards keyboard hides to the
        // page's onBackPressed script.
        if (Boolean.parseBoolean(reloadOnBackPressed)) {
            onSoftKeyboardHidden();
        }

        baseWebView.disableLongClick();
        baseWebView.bindRenderIndicator(this, 3000);
        // A new bridge, with this activity as both host and context, is built on every loadUrl
        // call and attached before the content loads.
        JsBridge.Builder bridgeBuilder = new JsBridge.Builder<>();
        bridgeBuilder.host(this);
        bridgeBuilder.context(this);
        baseWebView.setRequestBridge(bridgeBuilder.build());
        baseWebView.loadContent(null, url);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // While this flag is true, the back key never closes the activity directly; the page
        // script handles it.
        if (Boolean.parseBoolean(handleBackKey)) {
            baseWebView.openUrl("javascript:onBackKeyPressed()");
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void shareScreenshot(String title) {
        ShareLauncher.shareFromView(this, baseWebView, title);
    }

    @Override
    public void onSoftKeyboardHidden() {
        // Only hide events reach the page; show events are ignored.
        baseWebView.setSoftKeyboardListener(shown -> {
            if (shown) return;

            baseWebView.openUrl("javascript:onBackPressed()");
        });
    }

    @Override
    public void finish() {
        super.finish();

        // Matches the fade from onCreate, so a transparent screen fades out the same way it faded
        // in.
        if (Boolean.parseBoolean(transparent)) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
