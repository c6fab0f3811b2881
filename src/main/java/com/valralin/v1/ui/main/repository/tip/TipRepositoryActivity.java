/*
 * Lists tips from the presenter in a paged list, with an edit mode for selecting and deleting
 * rows. setupViews wires the list and toolbar and asks for the first page; results arrive through
 * showItems, and onRefresh asks for the next page using the last row's time as cursor. In edit
 * mode the adapter reports the selected count to scrollTo, which slides the delete bar in or out.
 * Tapping the bar asks for confirmation, then the presenter deletes, calls showEmptyState and
 * reloads. The isV2 extra switches the title, cursor time, empty image and how a tip opens.
 */
package com.valralin.v1.ui.main.repository.tip;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.valralin.drawable.DimenIds;
import com.valralin.drawable.DrawableIds;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.StringIds;
import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;
import com.valralin.sol_core.core.BaseActivity;
import com.valralin.sol_core.view.BaseRecyclerView;
import com.valralin.sol_core.view.adapter.ItemNotifier;
import com.valralin.sol_core.view.animation.AnimationHelper;
import com.valralin.v1.model.TipRepository;
import com.valralin.v1.share.ApiPaths;
import com.valralin.v1.share.DensityUtil;
import com.valralin.v1.ui.main.DeepLinkRouter;
import com.valralin.v1.ui.main.list.ItemListView;
import com.valralin.v1.ui.main.list.NoChangeItemAnimator;
import com.valralin.v1.ui.main.tip.detail.TipDetailActivity_;
import com.valralin.v1.ui.views.EmptyView;

import app.common.DialogHelper;
import app.common.LogHelper;

import java.util.List;

public class TipRepositoryActivity extends BaseActivity<TipRepositoryPresenter> implements ItemListView<TipRepository> {

  private static final String TAG = LogHelper.tagFor(TipRepositoryActivity.class);

  @BindView(R.id.repository_recyclerview) protected BaseRecyclerView<ItemListView> repositoryRecyclerView;
  @BindView(R.id.repository_recyclerview_empty) protected EmptyView emptyView;

  @BindView(R.id.repository_recyclerview_empty_v2) protected ImageView emptyViewV2;

  @BindView(R.id.repository_recyclerview_snackbar) protected TextView deleteSnackBar;
  protected TipRepositoryAdapter repositoryAdapter;

  /**
   * Raw text of the isV2 intent extra. Each check treats it as on only when Boolean.valueOf reads
   * it as true ("true" in any case), so null or any other text keeps the first mode.
   */
  protected String isV2;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activity_repository);
  }

  /**
   * Needs the bound views, the adapter and the presenter set beforehand. The adapter gets its mode
   * flag and listener before rows load, and loadTips(null) asks for the first page, which comes
   * back through showItems with append false.
   */
  public void setupViews() {

    String titleStr = getString(StringIds.tip_repository_title);

    if(isV2 != null && Boolean.valueOf(isV2)){
      titleStr = getString(StringIds.tip_repository_title_v2);
    }

    addToolbarFromLayout(LayoutIds.toolbar_back_center_repository,titleStr);
    findViewById(ViewIds.toolbar_edit).setOnClickListener(v -> toggleEditMode());

    ViewCompat.setElevation(deleteSnackBar, DensityUtil.dpToPx(this, 8));

    repositoryAdapter.setV2(isV2);

    repositoryRecyclerView.applyLayoutManager(null);
    repositoryRecyclerView.setItemAnimator(new NoChangeItemAnimator());
    repositoryRecyclerView.setHasFixedSize(true);
    repositoryRecyclerView.setAdapter(repositoryAdapter);
    repositoryRecyclerView.setLoadMoreListener(this, 3);
    repositoryAdapter.setListener(this);
    presenter.loadTips(null);
  }

  /**
   * The toolbar button's selected state is the edit-mode switch. Leaving edit mode clears the
   * adapter's selections, so scrollTo(0) also slides the delete bar away.
   */
  private void toggleEditMode() {
    ImageView toggle = findViewById(ViewIds.toolbar_edit);
    toggle.setSelected(!toggle.isSelected());
    repositoryAdapter.setSelectionMode(toggle.isSelected());
    if (!toggle.isSelected()) {
      scrollTo(0);
    }
  }

  /**
   * Despite its name, this drives the delete bar: it sets the bar's text with the count, then for
   * a count of 2 slides it up from a 57.67dp offset to 0 over 250ms, and for 0 slides it back
   * down. The text is set before the early return, so further selections update the count without
   * replaying the animation.
   */
  @Override
  public void scrollTo(int itemCount) {
    deleteSnackBar.setText(getString(StringIds.repository_delete_snackbar, itemCount));
    // The snack bar slides up into view while items are selected and back down otherwise.
    boolean needToShow = itemCount != 0;
    int start = needToShow ? (int) DensityUtil.dpToPx(this, 57.67f) : 0;
    int end = needToShow ? 0 : (int) DensityUtil.dpToPx(this, 57.67f);
    if (end == (int) ViewCompat.getTranslationY(deleteSnackBar)) {
      return;
    }
    ValueAnimator animator = AnimationHelper.animateTranslationY(deleteSnackBar, start, end, 250L);
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    animator.start();
    if(needToShow){
      repositoryRecyclerView.setPadding(repositoryRecyclerView.getPaddingLeft(), repositoryRecyclerView
              .getPaddingTop(), repositoryRecyclerView.getPaddingRight(), (int) getResources()
              .getDimension(DimenIds.pad_b_main_recyclerview));
    }else{
      repositoryRecyclerView.setPadding(repositoryRecyclerView.getPaddingLeft(), repositoryRecyclerView
              .getPaddingTop(), repositoryRecyclerView.getPaddingRight(), (int) getResources()
              .getDimension(DimenIds.offset_tb_base_recycler));
    }

  }
  /**
   * Builds the next-page cursor from the last loaded row: its heart time, or its scrap time in
   * isV2 mode. A non-null cursor makes the presenter append the results; with no rows, nothing is
   * requested.
   */
  @Override
  public void onRefresh() {
    TipRepository last = repositoryAdapter.getLastItem();
    if (last == null) {
      return;
    }
    long cursor = last.getTip().getHeartTimeMillis();

    if(isV2 != null && Boolean.valueOf(isV2)){
      cursor = last.getTip().getScrapTimeMillis();
    }

    presenter.loadTips(cursor);

  }

  /**
   * A fresh load picks the empty view for the current mode before replacing the rows. A non-empty
   * appended page adds its rows after the current ones.
   */
  @Override
  public void showItems(List<TipRepository> items, boolean append) {

    if (append) {
      if (items.size() == 0) {
        return;
      }
      repositoryAdapter.addItems(items);
    } else {

      if(isV2 != null && Boolean.valueOf(isV2)){
        emptyViewV2.setImageResource(DrawableIds.image_tip_repository_empty_v2);
        repositoryRecyclerView.setEmptyView(emptyViewV2);

      }else{
        emptyView.setImageIconResource(DrawableIds.image_tip_repository_empty);
        repositoryRecyclerView.setEmptyView(emptyView);
      }

      repositoryAdapter.replaceItems(items);
    }
    repositoryRecyclerView.setLoading(false);
  }

  /**
   * Leaves edit mode rather than showing an empty list: it unselects the toolbar button, drops
   * every selection and hides the delete bar. The presenter calls it after a delete, and back
   * press uses it too.
   */
  @Override
  public void showEmptyState() {
    findViewById(ViewIds.toolbar_edit).setSelected(false);
    repositoryAdapter.setSelectionMode(false);
    scrollTo(0);
  }

  protected void setPresenter(TipRepositoryPresenter presenter) {
    super.setPresenter(presenter);
  }

  @Override
  public void onBackPressed() {
    if (repositoryAdapter.isSelectionMode()) {
      showEmptyState();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onItemInserted(Object item, int position) {
    ItemNotifier.notifyInserted(this, item,position);
  }

  /**
   * Selected ids are collected only after the user confirms and sent in one delete request.
   */
  @OnClick(R.id.repository_recyclerview_snackbar)
  public void onClickSnackBar() {
    DialogHelper.showConfirmDialog(this, getString(StringIds.tip_delete_confirm), (dialog, which) -> {
      presenter.deleteTips(repositoryAdapter.getSelectedTipIds());
    });
  }

  /**
   * Both modes open the same tip path. isV2 launches it through the builder's own launch; the
   * other mode launches it into TipDetailActivity_.
   */
  @Override
  public void openTipDetail(TipRepository item) {
    if(isV2 != null && Boolean.valueOf(isV2)){
      DeepLinkRouter.DeepLinkWebViewBuilder builder = new DeepLinkRouter.DeepLinkWebViewBuilder();
      builder.setUrl(ApiPaths.getTipPath(this, item.getTip().getId()));
      builder.launch(this);
    }else{
      DeepLinkRouter.DeepLinkWebViewBuilder builder = new DeepLinkRouter.DeepLinkWebViewBuilder();
      builder.setUrl(ApiPaths.getTipPath(this, item.getTip().getId()));
      builder.launchActivity(this, TipDetailActivity_.class);
    }

  }
}
