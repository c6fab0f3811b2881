/*
 * Shows a grid of tips in one of four modes chosen by its arguments: a numbered page, a category,
 * a search keyword or a series. Its fields are filled before setup runs. The presenter fetches the
 * data and returns parsed tips through showTips, which hands them to the adapter. Row clicks come
 * back here through the view interface to log the click and then open a tip page, report, series
 * list, web page or external intent.
 */
package com.valralin.v1.ui.main.tip.category;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.valralin.sol_core.core.BaseFragment;
import com.valralin.sol_core.view.BaseRecyclerView;
import com.valralin.drawable.R;
import com.valralin.v1.model.Tip;
import com.valralin.v1.share.ApiPaths;
import com.valralin.v1.ui.main.tip.list.TipListActivity_;
import com.valralin.v1.ui.main.tutorial.CustomScrollerSpeedGridLayoutManager;
import com.valralin.v1.ui.views.EmptyView;

import app.common.LogHelper;

import java.util.List;

public class TipCategoryFragment extends BaseFragment<TipCategoryPresenter>
        implements TipCategoryView {
    static {
        LogHelper.tagFor(TipCategoryFragment.class);
    }

    // Set by TipCategoryFragmentInjector
    protected TipCategoryAdapter adapter;
    protected TipItemDecoration itemDecoration;

    @BindView(R.id.tip_category_recyclerview)
    protected BaseRecyclerView tipCategoryRecyclerView;
    @BindView(R.id.tip_category_empty)
    protected EmptyView emptyView;

    // Filled from the fragment arguments by TipCategoryFragmentInjector
    protected String searchKeyword;
    /**
     * Checked first in setupRecyclerView, so when several arguments are present page mode wins,
     * then category, then search, then series.
     */
    protected Integer pagePosition;
    protected String categoryName;
    protected String seriesId;

    /**
     * Callers pass text that opens with a brace, and this method closes it and tags the source as
     * the category name, else the series id, else "curation". Example: openIntentUrl("x") with
     * category "A" sends "{type=click, openIntent=x, from=A}".
     */
    private void logEvent(String content) {
        String from = categoryName != null ? categoryName : seriesId != null ? seriesId : "curation";
        presenter.sendLog(content + ", from=" + from + "}");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tip_category;
    }

    protected void injectPresenter(TipCategoryPresenter presenter) {
        super.setPresenter(presenter);
    }

    @SuppressLint("StringFormatInvalid")
    protected void setupRecyclerView() {
        // Two spans per row, which the adapter's span lookup relies on.
        GridLayoutManager manager = new CustomScrollerSpeedGridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(adapter.createSpanSizeLookup());
        tipCategoryRecyclerView.setLayoutManager(manager);
        tipCategoryRecyclerView.setItemAnimator(tipCategoryRecyclerView.getItemAnimator());
        tipCategoryRecyclerView.addItemDecoration(itemDecoration);

        tipCategoryRecyclerView.setAdapter(adapter);
        adapter.setListener(this);

        // Page mode subscribes to resume events. Only page 1 loads curation tips at once, and only
        // while the parent fragment is visible, so this mode needs a parent fragment.
        if (pagePosition != null) {
            presenter.onResumePage(pagePosition);
            if (pagePosition == 1 && getParentFragment().getUserVisibleHint())
                presenter.loadCurationTips();

        } else if (categoryName != null) {
            presenter.loadCategoryTips(categoryName);

        } else if (searchKeyword != null) {
            emptyView.setEmptyDescription(getString(R.string.tip_search_result_empty, searchKeyword));
            tipCategoryRecyclerView.setEmptyView(emptyView);
            // Search and series lists drop the bottom padding and keep the other three sides.
            tipCategoryRecyclerView.setPadding(tipCategoryRecyclerView.getPaddingLeft(),
                    tipCategoryRecyclerView.getPaddingTop(),
                    tipCategoryRecyclerView.getPaddingRight(), 0);
            presenter.searchTips(searchKeyword);

        } else if (seriesId != null) {
            tipCategoryRecyclerView.setPadding(tipCategoryRecyclerView.getPaddingLeft(),
                    tipCategoryRecyclerView.getPaddingTop(),
                    tipCategoryRecyclerView.getPaddingRight(), 0);
            presenter.loadSeriesTips(seriesId);
        }
    }

    @Override
    public void showTips(List<Tip> tips) {
        adapter.updateTips(tips);
    }

    /**
     * Called when a tip or top row is tapped: it logs the tip id with its row position, then opens
     * the tip's page in the web view.
     */
    @Override
    public void onItemInserted(Object tip, int position) {
        Tip item = (Tip) tip;
        presenter.logTipClick(item.getId(), position);
        presenter.openWebView(ApiPaths.getTipPath(getContext(), item.getId()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
    }

    @Override
    public void openSeriesList(Tip tip) {
        Intent intent = new Intent(getContext(), TipListActivity_.class);
        intent.putExtra("arg_series_name", tip.getSeriesName());
        intent.putExtra("arg_series_id", tip.getOpenSeries());
        startActivity(intent);
    }

    @Override
    public void openIntentUrl(String openIntent) {
        logEvent("{type=click, openIntent=" + openIntent);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(openIntent));
        // The URL is opened by whichever activity handles ACTION_VIEW for it, started in a new
        // task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void openReport(Tip tip) {
        logEvent("{type=click, reportTypeId=" + tip.getReportTypeId()
                + ", reportType=" + tip.getOpenReportDetail());
        presenter.openReportDetail(tip.getOpenReportDetail());
    }

    /**
     * When enabled, smooth scrolling is turned on and the list scrolls to its last item; when
     * disabled, it is turned off and the list returns to the top. The casts assume the layout
     * manager set in setupRecyclerView.
     */
    @Override
    public void setAutoScroll(boolean autoScrollEnabled) {
        if (autoScrollEnabled) {
            ((CustomScrollerSpeedGridLayoutManager)tipCategoryRecyclerView.getLayoutManager()).setSmoothScrollEnabled(true);
            tipCategoryRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        } else {
            ((CustomScrollerSpeedGridLayoutManager)tipCategoryRecyclerView.getLayoutManager()).setSmoothScrollEnabled(false);
            tipCategoryRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void openWebPage(String url) {
        logEvent("{type=click, openWebView=" + url);
        presenter.openWebView(url);
    }
}
