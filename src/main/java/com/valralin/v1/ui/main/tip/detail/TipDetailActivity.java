/*
 * Hosts one tip's web page in a SolWebView with a native toolbar, acting as the TipDetailView that
 * the presenter and the JavaScript bridge drive. The generated subclass fills the three URL fields
 * from intent extras and then calls loadContent once the layout is set. loadContent picks which
 * URL to open, and the presenter turns it into a full address and hands it back through loadUrl.
 * loadUrl installs the bridge, and page callbacks then come back as updateTipState, showTutorial,
 * openComment and openCategory. A comment screen is this same activity started again with only the
 * comment URL set.
 */
package com.valralin.v1.ui.main.tip.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.valralin.sol_core.core.BaseActivity;
import com.valralin.drawable.R;
import com.valralin.v1.r.share.ShareLauncher;
import com.valralin.v1.ui.main.tip.list.TipListActivity_;
import com.valralin.v1.ui.views.AlertBubbleView;
import com.valralin.v1.ui.views.toolbars.TipDetailToolBar;
import com.valralin.v1.ui.views.toolbars.TipDetailToolBar_;
import com.valralin.v1.ui.views.web.SolWebView;
import com.valralin.v1.ui.views.web.WebViewListenerAdapter;

import app.common.LogHelper;
import app.common.PrefHelper;

public class TipDetailActivity extends BaseActivity<TipDetailPresenter> implements TipDetailView {

    static {
        LogHelper.tagFor(TipDetailActivity.class);
    }

    @BindView(R.id.tip_detail_webview)
    protected SolWebView solWebView;

    // Filled from the intent extras by the generated subclass
    protected String commentUrl;
    protected String detailUrl;
    protected String detailUrlLink;

    protected TipDetailToolBar toolbar;
    /**
     * Non-null only while the tutorial bubble is on screen, which is also what keeps showTutorial
     * from adding a second one.
     */
    private AlertBubbleView bubbleView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_detail);
    }

    /**
     * Runs after setContentView, so the toolbar and web view exist. Comment screens skip
     * registerAppEvents, so toolbar and share events are handled only on the detail screen. With
     * no URL extra at all the activity just closes.
     */
    public void loadContent() {
        addToolbar(toolbar = TipDetailToolBar_.create(this), null);

        if (commentUrl != null) {
            presenter.openTipUrl(commentUrl);
        } else if (detailUrl != null) {
            presenter.registerAppEvents();
            presenter.openTipUrl(detailUrl);
        } else if (detailUrlLink != null){
            presenter.registerAppEvents();
            presenter.openTipLink(detailUrlLink);
        } else {
            finish();
        }
    }

    @Override
    public void showTutorial() {
        // The bridge may call this more than once per page; the first call stores the preference
        // flag so later page loads no longer trigger the tutorial hook in loadUrl.
        if (bubbleView != null) { return; }
        presenter.markTutorialShown();

        bubbleView = new AlertBubbleView(this);
        wrapper.addView(bubbleView);
        bubbleView.setDescription(getString(R.string.tutorial_tip_description));
        // Posted so the bubble is positioned after layout, when the toolbar like icon has a place
        // on screen.
        bubbleView.post(()->{
            try {
                bubbleView.showAt(findViewById(R.id.toolbar_like_icon));
            } catch (Exception e) { }
        });
    }

    @Override
    public void updateTipState(String nLike, String nHeart, String nComment, String chatCount, String nShare) {
        // On a comment screen only the comment count is shown. On a detail screen a heart value of
        // "true" (any case) also dismisses the tutorial bubble, since the heart is what the
        // tutorial points at.
        if (commentUrl != null) {
            toolbar.setCommentCount(Integer.parseInt(nComment));
        } else {
            if (nHeart != null && Boolean.parseBoolean(nHeart)) {
                presenter.markRepositoryPrepared();

                if (bubbleView != null) {
                    wrapper.removeView(bubbleView);
                    bubbleView = null;
                }
            }

            // The presenter's hash is passed on because it is the same suffix the presenter uses
            // for the toolbar event name it listens to.
            toolbar.updateDetail(nLike, nHeart, nComment, nShare, presenter.hashCode());
        }
    }

    @Override
    public void shareScreenshot(boolean success, String shareInfo) {
        ShareLauncher.shareFromView(this, solWebView, shareInfo);
        // The toolbar is told the opposite of the parsed shareCount flag.
        toolbar.onShareAdded(!success);
    }

    @Override
    public void onRelogin() {
        // Once the relogin request has been answered, the page is reloaded so it runs with the new
        // session.
        presenter.reloginUser((reloginResult)-> solWebView.reload());
    }

    @Override
    public void runScript(String script) {
        // Scripts are given as "javascript:" URLs, which the web view runs inside the current
        // page.
        solWebView.openUrl(script);
    }

    @Override
    public void openCategory(String categoryName) {
        Intent tipListIntent = new Intent(this, TipListActivity_.class);
        tipListIntent.putExtra("arg_category_name", categoryName);
        startActivity(tipListIntent);
    }

    @Override
    public void openComment(String commentUrl) {
        // Example: a URL ending in "/comment" gets code 0 and its return is ignored, while
        // ".../comment/12" gets code 1, so onActivityResult refreshes this page when the user
        // comes back.
        int requestCode = (commentUrl.endsWith("/comment")) ? 0 : 1;

        // call tip_detail else where
        Intent commentIntent = new Intent(this, TipDetailActivity_.class);
        commentIntent.putExtra("key_tip_comment_url", commentUrl);
        startActivityForResult(commentIntent, requestCode);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void loadUrl(String url) {
        solWebView.setRenderIndicator(this);
        // A new bridge is built on every load, with this activity as both host and context, so
        // page callbacks land in the TipDetailView methods here.
        solWebView.setRequestBridge(new TipDetailBridge.Builder().host(this).context(this).build());

        // The tutorial hook is attached only while the preference is unset; the page gets
        // activeTutorial() after it finishes loading.
        if (!PrefHelper.getBoolean2(this, "pref_tutorial_tip_detail")) {
            solWebView.setWebViewListener(new WebViewListenerAdapter() {
                @Override
                public void onPageLoaded() {
                    TipDetailActivity.this.runScript("javascript:activeTutorial()");
                }
            });
        }

        solWebView.loadContent(null, url);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 1 from openComment leads here; the result code and data are not checked.
        if (requestCode == 1) {
            runScript("javascript:refresh()");
        }
    }

    /**
     * Called by the generated subclass before super.onCreate, so the presenter is set before
     * loadContent can use it.
     */
    protected void injectPresenter(TipDetailPresenter presenter) {
        super.setPresenter(presenter);
    }

}
