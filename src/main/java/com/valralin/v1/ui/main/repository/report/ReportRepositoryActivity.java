/*
 * Screen listing saved reports, with paging, an edit mode for picking several rows, and a bottom
 * delete bar. The presenter's results arrive through showItems. The first page replaces the list
 * and later pages are appended. onRefresh asks for the next page, using the last item's creation
 * time as the cursor. A row tap either opens the report in a web screen or, in edit mode, changes
 * the selection; the adapter then passes the selected count to scrollTo, which slides the delete
 * bar in or out. toggleEditMode and showEmptyState keep the edit icon's selected state and the
 * adapter's select mode in step.
 */
package com.valralin.v1.ui.main.repository.report;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.common.DialogHelper;
import app.common.LogHelper;

import com.valralin.sol_core.core.BaseActivity;
import com.valralin.sol_core.view.BaseRecyclerView;
import com.valralin.sol_core.view.adapter.ItemNotifier;
import com.valralin.sol_core.view.animation.AnimationHelper;
import com.valralin.drawable.R;
import com.valralin.v1.model.ReportRepository;
import com.valralin.v1.share.DensityUtil;
import com.valralin.v1.ui.base.web.OpenWebActivity_;
import com.valralin.v1.ui.main.DeepLinkRouter;
import com.valralin.v1.ui.main.list.ItemListView;
import com.valralin.v1.ui.main.list.NoChangeItemAnimator;
import com.valralin.v1.ui.views.EmptyView;

import java.util.List;

public class ReportRepositoryActivity extends BaseActivity<ReportRepositoryPresenter> implements ItemListView {

    @BindView(R.id.repository_recyclerview_empty)
    protected EmptyView emptyView;

    @BindView(R.id.repository_recyclerview_empty_v2)
    protected ImageView emptyViewV2;

    @BindView(R.id.repository_recyclerview)
    protected BaseRecyclerView<ItemListView> repositoryRecyclerView;

    @BindView(R.id.repository_recyclerview_snackbar)
    protected TextView deleteSnackBar;
    /**
     * Raw value of the "isV2" intent extra. Boolean.valueOf yields true only for "true" in any
     * letter case, so null or any other text keeps the default title and empty image.
     */
    protected String isV2Flag;

    protected ReportRepositoryAdapter adapter;

    static {
        LogHelper.tagFor(ReportRepositoryActivity.class);
    }

    /**
     * Hands the presenter to the base class. This must happen before initViews, which calls
     * presenter.loadReports.
     */
    protected void bindPresenter(ReportRepositoryPresenter presenter) {
        super.setPresenter(presenter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setting the layout is what leads to initViews: the activity subclass overrides
        // setContentView to send a view-change notice, and its onViewChanged calls initViews.
        setContentView(R.layout.activity_repository);
    }

    /**
     * Requires the adapter and presenter to be set already. The listener is attached and the first
     * page is requested (null cursor) only after the recycler holds the adapter.
     */
    public void initViews() {
        String title = getString(R.string.report_repository_title);

        if (isV2Flag != null && Boolean.valueOf(isV2Flag)) {
            title = getString(R.string.report_repository_title_v2);
        }

        addToolbarFromLayout(R.layout.toolbar_back_center_repository, title);
        findViewById(R.id.toolbar_edit).setOnClickListener(view -> toggleEditMode());

        ViewCompat.setElevation(deleteSnackBar, DensityUtil.dpToPx(this, 8));

        repositoryRecyclerView.applyLayoutManager(null);
        repositoryRecyclerView.setItemAnimator(new NoChangeItemAnimator());
        repositoryRecyclerView.setHasFixedSize(true);
        repositoryRecyclerView.setAdapter(adapter);
        repositoryRecyclerView.setLoadMoreListener(this, 3);

        adapter.setListener(this);
        presenter.loadReports(null);
    }

    @Override
    public void scrollTo(int selectedCount) {

        deleteSnackBar.setText(getString(R.string.repository_delete_snackbar, selectedCount));

        boolean show = selectedCount != 0;
        int fromY = show ? (int) DensityUtil.dpToPx(this, 57.67f) : 0, toY = show ? 0 : (int) DensityUtil.dpToPx(this, 57.67f);

        // Compares against the current offset so that a new count does not restart the animation.
        // Going from 1 to 2 selected gives toY 0, which equals the visible bar's translation, so
        // the method returns before animating or changing the padding.
        if (toY == (int) ViewCompat.getTranslationY(deleteSnackBar)) {
            // 이미 적용이 되어있는 상태
            return;
        }

        ValueAnimator valueAnimator = AnimationHelper.animateTranslationY(deleteSnackBar, fromY, toY, 250);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.start();

        // recyclerview padding change
        if (show) {
            repositoryRecyclerView.setPadding(repositoryRecyclerView.getPaddingLeft(), repositoryRecyclerView.getPaddingTop(), repositoryRecyclerView.getPaddingRight(), (int) getResources().getDimension(R.dimen.pad_b_main_recyclerview));
        } else {
            repositoryRecyclerView.setPadding(repositoryRecyclerView.getPaddingLeft(), repositoryRecyclerView.getPaddingTop(), repositoryRecyclerView.getPaddingRight(), (int) getResources().getDimension(R.dimen.offset_tb_base_recycler));
        }
    }

    @Override
    public void showEmptyState() {
        findViewById(R.id.toolbar_edit).setSelected(false);
        adapter.setSelectMode(false);
        scrollTo(0);
    }

    @Override
    public void onRefresh() {
        // Next-page request, using the last loaded item's creation time as the cursor. With no
        // items there is nothing to page from, so nothing is requested.
        ReportRepository repository = adapter.getLastItem();

        if (repository == null)
            return;

        presenter.loadReports(repository.getCreateTimeMillis());
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves that mode and the screen stays open.
        if (adapter.isSelectMode()) {
            showEmptyState();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onItemInserted(Object item, int index) {
        ItemNotifier.notifyInserted(this, item, index);
    }

    @Override
    public void openReport(Object item) {
        // Interface entry point with an untyped item. The cast expects a ReportRepository, which
        // the adapter's click listener supplies.
        openReport((ReportRepository) item);
    }

    public void openReport(ReportRepository repository) {
        // The report's id is given to the web-view builder, which then launches the web screen.
        DeepLinkRouter.WebViewBuilder builder = new DeepLinkRouter.WebViewBuilder();
        builder.setWebViewUrl(this, repository.getId());
        builder.launchActivity(this, OpenWebActivity_.class);
    }

    @Override
    public void showItems(List items, boolean includePrev) {
        // includePrev is true for pages after the first, because the presenter passes cursor !=
        // null. An empty later page returns without touching the adapter; a non-empty one is
        // appended.
        if (includePrev) {
            if (items.size() == 0)
                return;

            adapter.addItems((List<ReportRepository>) items);

        } else {
            // First page: the empty placeholder matching the V2 flag is chosen, then all items are
            // replaced.
            if (isV2Flag != null && Boolean.valueOf(isV2Flag)) {
                emptyViewV2.setImageResource(R.drawable.image_report_repository_empty_v2);
                repositoryRecyclerView.setEmptyView(emptyViewV2);
            } else {
                emptyView.setImageIconResource(R.drawable.image_report_repository_empty);
                repositoryRecyclerView.setEmptyView(emptyView);
            }

            adapter.replaceItems((List<ReportRepository>) items);
        }

        repositoryRecyclerView.setLoading(false);
    }

    private void toggleEditMode() {
        // The edit icon's selected state is the edit-mode flag, and flipping it together with the
        // adapter's mode keeps the two in step. Leaving edit mode also hides the delete bar;
        // entering leaves the bar hidden until a row is selected.
        ImageView edit = (ImageView) findViewById(R.id.toolbar_edit);
        boolean isEditMode = !edit.isSelected();

        edit.setSelected(isEditMode);
        adapter.setSelectMode(isEditMode);

        if (!isEditMode) {
            scrollTo(0);
        }
    }

    /**
     * After the user confirms, the ids of the selected rows are sent in one delete request.
     */
    @OnClick(R.id.repository_recyclerview_snackbar)
    public void onClickSnackBar() {
        DialogHelper.showConfirmDialog(this, getString(R.string.repository_delete_confirm), (dialogInterface, i) -> presenter.deleteReports(adapter.getSelectedIds()));
    }
}
