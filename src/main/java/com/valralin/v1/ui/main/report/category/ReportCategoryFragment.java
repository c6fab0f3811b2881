/*
 * Shows one report tab in a web view: the curation list on the first tab, or one category list on
 * any other tab, with the presenter choosing which URL to load. setupWebView registers the tab
 * with the presenter, attaches the JavaScript bridge and the load listener, and on the first tab
 * asks for the curation page at once. The presenter then answers through loadCategoryHtml and
 * resumePage. pageStarted is set by the load listener and decides whether a resume only runs the
 * page's resume() script or loads the whole page again.
 */
package com.valralin.v1.ui.main.report.category;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.valralin.sol_core.core.BaseFragment;
import com.valralin.drawable.R;
import com.valralin.drawable.R2;
import com.valralin.v1.share.animation.TranslateAnimations;
import com.valralin.v1.ui.views.web.SolWebView;
import com.valralin.v1.ui.views.web.WebViewListenerAdapter;

import app.common.LogHelper;

public class ReportCategoryFragment extends BaseFragment<ReportCategoryPresenter> implements ReportCategoryView {

  static {
    LogHelper.tagFor(ReportCategoryFragment.class);
  }

  /**
   * Tab index. 0 selects the curation page and its placeholder; any other value selects a category
   * page.
   */
  protected int pagePosition;

  @BindView(R2.id.report_list_webview) protected SolWebView reportListWebView;

  @BindView(R2.id.report_list_curation_placeholder) protected LinearLayout reportCurationPlaceHolder;
  @BindView(R2.id.report_list_category_placeholder) protected LinearLayout reportCategoryPlaceHolder;

  /**
   * Cleared when a page finishes loading and set when loading fails. resumePage goes back to the
   * presenter for a fresh load only while it is true.
   */
  boolean pageStarted = false;

  /**
   * Makes the given placeholder fully opaque. After each successful load it starts the sequential
   * fade between the web view and that placeholder.
   */
  private void setupWebViewListener(final View view) {
    ViewCompat.setAlpha(view, 1);
    reportListWebView.setWebViewListener(new WebViewListenerAdapter() {
      @Override public void onPageLoaded() {
        super.onPageLoaded();
        pageStarted = false;
        TranslateAnimations.createSequentialFadeAnimation(reportListWebView, view)
            .start();
      }

      @Override public void onLoadError() {
        super.onLoadError();
        pageStarted = true;
      }
    });
  }

  /**
   * Uses the bound web view and placeholders, so it must run after binding. trackPageResume comes
   * first so the presenter knows which resume event belongs to this tab. Category tabs load
   * nothing here and wait for a resume event that carries a title.
   */
  public void setupWebView() {
    presenter.trackPageResume(pagePosition);

    reportListWebView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_base));
    reportListWebView.disableLongClick();
    reportListWebView.setRequestBridge(new ReportCategoryWebBridge.Builder().host(this).context(getContext()).build());
    if (pagePosition == 0) {
      setupWebViewListener(reportCurationPlaceHolder);
      presenter.showCurationPage();
    } else {
      setupWebViewListener(reportCategoryPlaceHolder);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_report_category;
  }

  protected void injectPresenter(ReportCategoryPresenter presenter) {
    super.setPresenter(presenter);
  }

  @Override public void loadCategoryHtml(String html) {
    reportListWebView.loadContent(null, html);
  }

  @Override public void close() {
  }

  /**
   * Example: after a failed load on position 3, pageStarted is true, so the category URL for the
   * current title is loaded again. After a good load, only the page's resume() script runs.
   */
  @Override public void resumePage(String title) {
    if (!pageStarted) {
      reportListWebView.openUrl("javascript:resume()");
    } else {
      if (pagePosition == 0) {
        presenter.showCurationPage();
      } else {
        presenter.showCategoryTitle();
      }
    }
  }

  /**
   * Waits 250 ms before calling the page's scroll script. true runs "javascript:startScrollY()"
   * and false runs "javascript:stopScrollY()".
   */
  @Override public void setAutoScrollEnabled(final boolean enabled) {
    reportListWebView.postDelayed(new Runnable() {
      @Override public void run() {
        try {
          reportListWebView.openUrl("javascript:" + (enabled ? "startScrollY()" : "stopScrollY()"));
        } catch (Exception ignored) {
        }
      }
    }, 250);
  }

  /**
   * When the relogin result comes back, the web view reloads the current page.
   */
  @Override public void onRelogin() {
    presenter.requestRelogin(result -> reportListWebView.reload());
  }
}
