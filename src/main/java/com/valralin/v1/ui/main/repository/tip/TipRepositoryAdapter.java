/*
 * Binds TipRepository rows and keeps a selection mode in which a row tap flips the item's select
 * flag instead of opening it. It counts selections in selectedCount and reports each new count to
 * the listener's scrollTo. getSelectedTipIds later reads the flags to build the delete request.
 * context must be set, and be an Activity, before rows are created.
 */
package com.valralin.v1.ui.main.repository.tip;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valralin.drawable.GlideProvider;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.StringIds;
import com.valralin.drawable.ViewIds;
import com.valralin.sol_core.view.adapter.BaseListAdapter;
import com.valralin.v1.model.TipRepository;
import com.valralin.v1.share.DateUtils;
import com.valralin.v1.share.DensityUtil;
import com.valralin.v1.ui.main.list.ItemListView;
import com.valralin.v1.ui.views.EllipsisNewTextView;

import app.common.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class TipRepositoryAdapter extends BaseListAdapter<ItemListView, TipRepository> {

  private static final String TAG = LogHelper.tagFor(TipRepositoryAdapter.class);
  /**
   * Set by TipRepositoryAdapterInjected; used for inflation, strings and image loading.
   */
  protected Context context;

  private boolean selectionMode = false;
  /**
   * Changes by one per tap in selection mode and is reset to 0 only when selection mode ends.
   */
  private int selectedCount;
  private boolean isV2Flag = false;


  public TipRepositoryAdapter() {
    super(new ArrayList<>());
  }

  /**
   * Collects the ids of the selected items: [A*, B*, C] gives [A, B]. The items stay until the
   * delete succeeds and the list is loaded again.
   */
  public List<String> getSelectedTipIds() {
    List<String> tips = new ArrayList<>();
    for (int i = 0; i < getItemCount(); i++) {
      if (getItem(i).isSelect()) {
        tips.add(getItem(i).getTip().getId());
      }
    }
    return tips;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    // Inflates through the Activity's inflater, so any other Context type throws
    // ClassCastException here.
    return new TipRepositoryViewHolder(((Activity) context).getLayoutInflater().inflate(
        LayoutIds.row_tip_repository, parent, false));
  }

  public boolean isSelectionMode() {
    return selectionMode;
  }

  /**
   * Turning the mode off clears each item's flag and the count; turning it on keeps the flags.
   * Every row is rebound so the checkboxes appear or vanish.
   */
  public void setSelectionMode(boolean selectionMode) {
    this.selectionMode = selectionMode;
    if (!selectionMode) {
      selectedCount = 0;
      for (int i = 0; i < getItemCount(); i++) {
        getItem(i).setSelect(false);
      }
    }
    notifyItemRangeChanged(0, getItemCount());
  }

  /**
   * Only text that Boolean.valueOf reads as true changes the flag. null or "false" leave it as it
   * was, so a set flag stays set.
   */
  public void setV2(String flag){
    if(flag != null && Boolean.valueOf(flag)){
      isV2Flag = Boolean.valueOf(flag);
    }
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder h, final int position) {
    final TipRepositoryViewHolder holder = (TipRepositoryViewHolder) h;
    final TipRepository item = getItem(position);
    holder.wrapper.setOnClickListener(v -> listener.openTipDetail(item));
    // Holders are reused, so the selected look is reset before this item's state is applied.
    holder.wrapper.setSelected(false);
    holder.radio.setSelected(false);
    if (isSelectionMode()) {
      holder.wrapper.setSelected(item.isSelect());
      holder.radio.setSelected(item.isSelect());
      // Example: with one row selected, tapping another flips it on, rebinds it, raises the count
      // to 2 and calls scrollTo(2). Deselecting both brings the count to 0, which hides the delete
      // bar.
      holder.wrapper.setOnClickListener(v -> {
        item.setSelect(!item.isSelect());
        notifyItemChanged(holder.getAdapterPosition());
        if (item.isSelect()) {
          selectedCount++;
        } else {
          selectedCount--;
        }
        listener.scrollTo(selectedCount);
      });
      holder.radio.setVisibility(View.VISIBLE);
    } else {
      holder.radio.setVisibility(View.GONE);
    }
    holder.subject.setText(item.getTip().getTitle());
    holder.subject.setEllipsisNew(item.getTip().isNew());

    // The row shows the heart time, or the scrap time when the v2 flag is set, matching the cursor
    // field the activity uses.
    long date = item.getTip().getHeartTimeMillis();

    if(isV2Flag){
      date = item.getTip().getScrapTimeMillis();
    }

    holder.date.setText(context.getString(StringIds.tip_repository_date,
        DateUtils.formatLocalDate(context, date), item.getTip().getCategory()));

    GlideProvider.getRequestManager(context)
        .loadUrl(item.getTip().getImageUrl())
        .withoutTransition()
        .transform(new h.b.a.a.b((int) DensityUtil.dpToPx(context, 7f), 0))
        .into(holder.icon);
  }

  public class TipRepositoryViewHolder extends RecyclerView.ViewHolder {

    RelativeLayout wrapper;
    CheckBox radio;
    EllipsisNewTextView subject;
    TextView date;
    ImageView icon;

    public TipRepositoryViewHolder(View itemView) {
      super(itemView);
      this.wrapper = (RelativeLayout) itemView.findViewById(ViewIds.row_repository_wrapper);
      this.radio = (CheckBox) itemView.findViewById(ViewIds.row_repository_radio);
      LinearLayout subjectWrapper = (LinearLayout) itemView.findViewById(ViewIds.row_repository_subject_wrapper);
      this.subject = (EllipsisNewTextView) itemView.findViewById(ViewIds.row_repository_subject);
      this.date = (TextView) itemView.findViewById(ViewIds.row_repository_date);
      this.icon = (ImageView) itemView.findViewById(ViewIds.row_repository_icon);
    }
  }

}
