/*
 * Shows the community tab as a web view backed by a JavaScript bridge. A placeholder stays visible
 * until the page loads and then fades out. The webLoadPending flag records a load that is still
 * owed, either because the community tab was absent at setup or because loading failed. The next
 * visibility change then loads the page instead of sending the page's resume call. Detail pages
 * arriving from the presenter are opened as a separate activity.
 */
package com.valralin.v1.ui.main.community;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.valralin.drawable.Color2;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.session.MainTabs;
import com.valralin.v1.share.ApiPaths;
import com.valralin.v1.share.animation.TranslateAnimations;
import com.valralin.v1.ui.main.BaseMainFragment;
import com.valralin.v1.ui.main.community.detail.CommunityDetailActivity_;
import com.valralin.v1.ui.views.web.SolWebView;
import com.valralin.v1.ui.views.web.WebViewListenerAdapter;

import app.common.LocaleHelper;
import app.common.LogHelper;

public class CommunityFragment extends BaseMainFragment<CommunityPresenter>
        implements CommunityView {

    static {
        LogHelper.tagFor(MainTabs.class);
    }

    @BindView(R.id.community_webview)
    protected SolWebView communityWebView;
    @BindView(R.id.community_list_placeholder)
    protected LinearLayout communityPlaceHolder;

    /**
     * Set when the page still needs loading; cleared only by a successful page load.
     */
    boolean webLoadPending = false;

    public CommunityFragment() {

    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_community;
    }

    @Override
    public void onVisibilityChanged(boolean isResume) {

        // A pending load takes priority, and no resume call is sent to a page that never loaded.
        if (webLoadPending) {
            loadCommunityUrl();
            return;
        }
        // Tells the loaded page how it became visible; for example, a tab switch sends
        // javascript:resume(false).
        communityWebView.openUrl("javascript:resume(" + isResume + ")");
    }

    public void setupWebView() {
        // Shows the placeholder fully until onPageLoaded runs the fade that swaps it for the web
        // view.
        communityPlaceHolder.setAlpha(1.f);

        communityWebView.setBackgroundColor(ContextCompat.getColor(getActivity(), Color2.bg_base));
        communityWebView.disableLongClick();
        // The bridge gets this fragment as its host, so page requests reach the CommunityView
        // methods here.
        communityWebView.setRequestBridge(new CommunityRequestBridge.Builder()
                .host(this)
                .context(getContext())
                .build());
        communityWebView.setWebViewListener(new WebViewListenerAdapter() {
            @Override
            public void onPageLoaded() {
                super.onPageLoaded();

                webLoadPending = false;

                TranslateAnimations.createSequentialFadeAnimation(communityWebView, communityPlaceHolder).start();
            }

            @Override
            public void onLoadError() {
                super.onLoadError();

                // After an error the page is retried on the next visibility change.
                webLoadPending = true;
            }
        });

        // Load later if the community tab is not shown yet
        if (MainTabs.getTabs(getContext()).indexOf(MainTabs.TabType.COMMUNITY) < 0) {
            webLoadPending = true;
            return;
        }
        loadCommunityUrl();
    }

    @Override
    public void onRelogin() {
        // When the presenter's relogin completes, its callback reloads the web view.
        presenter.relogin(result -> communityWebView.reload());
    }

    @Override
    public void openCommunityDetail(Intent intent) {
        // Copies all extras from the incoming intent onto an intent aimed at the detail activity.
        Intent detailIntent = new Intent(getContext(), CommunityDetailActivity_.class);
        detailIntent.putExtras(intent);
        startActivity(detailIntent);
    }

    @Override
    public void close() {

    }

    public void loadCommunityUrl() {
        String host = LocaleHelper.getBaseUrl(getContext());
        // The page address is the locale-based base URL followed by the community HTML path.
        communityWebView.loadContent(null, host + ApiPaths.getCommunityHtmlPath(getContext()));
    }

    protected void bindPresenter(CommunityPresenter presenter) {
        super.setPresenter(presenter);
    }
}
