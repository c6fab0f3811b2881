/*
 * Shows a renew tutorial page in a transparent web view, with a JS bridge whose host is this
 * fragment. initWebView sets up the web view and asks the presenter to load url; the full address
 * comes back through loadUrl. close reports completion for the tab named by type. onRelogin gives
 * the presenter a callback that reloads the page when called.
 */
package com.valralin.v1.ui.main.tutorial.renew;

import android.widget.FrameLayout;

import butterknife.BindView;

import com.valralin.sol_core.core.BaseFragment;
import com.valralin.sol_core.model.AsyncTaskResult;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.session.MainTabs;
import com.valralin.v1.ui.views.web.SolWebView;
import com.valralin.v1.ui.views.web.JsBridge;

import app.common.LogHelper;

public class RenewTutorialFragment extends BaseFragment<RenewTutorialPresenter> implements RenewTutorialView {

    private static final String TAG = LogHelper.tagFor(RenewTutorialFragment.class);

    @BindView(R.id.tutorial_webview_bg)
    protected FrameLayout webViewBg;
    @BindView(R.id.tutorial_webview)
    protected SolWebView tutorialWebView;

    protected String url;
    protected String type;

    @Override
    public void onRelogin() {
        presenter.subscribeRelogin((AsyncTaskResult<String> data) -> {
            tutorialWebView.reload();
        });
    }

    @Override
    public void close() {
        // type must match a MainTabs.TabType constant name. valueOf throws
        // IllegalArgumentException if it does not and NullPointerException if type is null.
        presenter.completeTutorial(MainTabs.TabType.valueOf(type));
    }

    @Override
    public void loadUrl(String url) {
        tutorialWebView.loadContent(null, url);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_tutorial_renew;
    }

    protected void initWebView() {
        // Fully transparent background.
        tutorialWebView.setBackgroundColor(0x00000000);

        tutorialWebView.disableLongClick();

        JsBridge.Builder<RenewTutorialView, JsBridge.Builder> bridgeBuilder = new JsBridge.Builder<>();
        bridgeBuilder.host(this);
        bridgeBuilder.context(getContext());
        tutorialWebView.setRequestBridge(bridgeBuilder.build());

        presenter.loadTutorialPage(url);
    }

    protected void bindPresenter(RenewTutorialPresenter presenter) {
        super.setPresenter(presenter);
    }
}
