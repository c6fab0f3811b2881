/*
 * Feeds a two-column tip grid from a list of Tip items, mapping each item's type and image size to
 * one of four row layouts plus an empty fallback. getItemViewType produces a layout code that both
 * the span lookup and onCreateViewHolder read, so all three must agree on the same numbers. Row
 * clicks go to the listener supplied by the hosting screen. updateTips compares a fresh list with
 * the shown one and sends per-row change notifications.
 */
package com.valralin.v1.ui.main.tip.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.LogHelper;

import com.valralin.sol_core.view.adapter.BaseListAdapter;
import com.valralin.v1.model.Tip;
import com.valralin.v1.ui.views.tip.BannerBlock;
import com.valralin.v1.ui.views.tip.TipBlock;
import com.valralin.v1.ui.views.tip.TopBlock;

import java.util.ArrayList;
import java.util.List;

public class TipCategoryAdapter extends BaseListAdapter<TipCategoryView, Tip> {
    static {
        LogHelper.tagFor(TipCategoryAdapter.class);
    }

    /**
     * Used to build every row view; it stays null unless a subclass sets it, as
     * TipCategoryAdapterProvider does right after construction.
     */
    protected Context context;

    public TipCategoryAdapter() {
        super(new ArrayList<>());
    }

    /**
     * The codes are 0 for a top header, 1 for a tip, and 2 or 3 for a large-image or small-image
     * series, report or banner item. Anything else falls to 99, including those three types with
     * an unmatched image type.
     */
    @Override
    public int getItemViewType(int position) {
        Tip.Type type = getItem(position).getType();
        if (Tip.Type.TOP.equals(type)) {
            return 0;
        } else if (Tip.Type.TIP.equals(type)) {
            return 1;
        } else if (Tip.Type.SERIES.equals(type) || Tip.Type.REPORT.equals(type) || Tip.Type.BANNER.equals(type)) {
            if (Tip.ImageType.large.equals(getItem(position).getImageType()))
                return 2;
            else if (Tip.ImageType.small.equals(getItem(position).getImageType()))
                return 3;
        }
        return 99;
    }

    /**
     * Assumes a grid of two spans, as the fragment sets up: codes 0, 2 and 3 fill a whole row and
     * tips take half, so two tips sit side by side.
     */
    public GridLayoutManager.SpanSizeLookup createSpanSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = getItemViewType(position);
                if (itemViewType == 0 || itemViewType == 2 || itemViewType == 3) {
                    return 2;
                } else if (itemViewType == 1) {
                    return 1;
                }
                return 0;
            }
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The three checks are independent, but a holder belongs to at most one class, so one bind
        // runs at most; EmptyViewHolder gets none.
        Tip item = items.get(position);
        if (holder instanceof TopViewHolder)
            bindTop((TopViewHolder)holder, item, position);

        if (holder instanceof TipViewHolder)
            bindTip((TipViewHolder)holder, item, position);

        if (holder instanceof BannerViewHolder)
            bindBanner((BannerViewHolder)holder, item);
    }

    /**
     * Follows the codes from getItemViewType; 2 and 3 share BannerViewHolder and differ only in
     * the image size given to BannerBlock.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new TopViewHolder(new TopBlock(context));
        } else if (viewType == 1) {
            return new TipViewHolder(new TipBlock(context));
        } else if (viewType == 2) {
            return new BannerViewHolder(new BannerBlock(context, Tip.ImageType.large));
        } else if (viewType == 3) {
            return new BannerViewHolder(new BannerBlock(context, Tip.ImageType.small));
        }
        return new EmptyViewHolder(new View(context));
    }

    private void bindBanner(BannerViewHolder vh, Tip item) {
        // Each open field is tested separately, so an item with several fields set fires every
        // matching action in order: report, series, intent URL, web page.
        vh.itemView.setOnClickListener(v -> {
            if (item.getOpenReportDetail() != null)
                listener.openReport(item);
            if (item.getOpenSeries() != null)
                listener.openSeriesList(item);
            if (item.getOpenIntent() != null)
                listener.openIntentUrl(item.getOpenIntent());
            if (item.getOpenWebView() != null)
                listener.openWebPage(item.getOpenWebView());
        });
        vh.bannerBlock.setBanner(item);
    }

    private void bindTip(TipViewHolder vh, Tip item, int position) {
        vh.itemView.setOnClickListener(v -> listener.onItemInserted(item, position));
        vh.tipBlock.setBase(item);
    }

    private void bindTop(TopViewHolder vh, Tip item, int position) {
        vh.itemView.setOnClickListener(v -> listener.onItemInserted(item, position));
        vh.topBlock.setHeader(item);
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class BannerViewHolder extends RecyclerView.ViewHolder {
        private BannerBlock bannerBlock;

        /**
         * Each holder casts its item view, so the view passed in must be the block type that
         * onCreateViewHolder creates for it.
         */
        BannerViewHolder(View itemView) {
            super(itemView);
            bannerBlock = (BannerBlock) itemView;
        }
    }

    private class TipViewHolder extends RecyclerView.ViewHolder {
        private TipBlock tipBlock;

        TipViewHolder(View itemView) {
            super(itemView);
            tipBlock = (TipBlock) itemView;
        }
    }

    private class TopViewHolder extends RecyclerView.ViewHolder {
        private TopBlock topBlock;

        TopViewHolder(View itemView) {
            super(itemView);
            topBlock = (TopBlock) itemView;
        }
    }

    /**
     * An empty adapter takes the whole list at once. Otherwise tips are compared by index against
     * a snapshot of the old rows. Equal tips stay, and a changed tip of the same type is swapped
     * in place. A type change removes and reinserts the row so a new holder kind is built. Extra
     * new tips are added. Example: with old [A,B,C] and new [A,D], where D has B's type, index 1
     * is changed, the loop ends with i = 2, and C is then removed.
     */
    public void updateTips(List<Tip> tips) {
        if (items.size() == 0) {
            replaceItems(tips);
            return;
        }
        int i = 0;
        List<Tip> previousTips = new ArrayList<>(items);
        for (i = 0; i < tips.size(); i++) {
            Tip current = tips.get(i);
            if (i >= previousTips.size()) {
                addItem(current);
            } else {
                Tip before = previousTips.get(i);
                if (!current.equals(before)) {
                    if (current.getType().equals(before.getType())) {
                        items.set(i, current);
                        notifyItemChanged(i);
                    } else {
                        removeItem(i);
                        insertItem(current, i);
                    }
                }
            }
        }
        // Drop the leftover old items; each removal shifts the next one to index i
        for (int j = i; j < previousTips.size(); j++)
            removeItem(i);
    }

}
