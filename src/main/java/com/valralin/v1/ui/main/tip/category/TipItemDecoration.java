/*
 * Sets the spacing around each grid row from its adapter view type, using the same codes as
 * TipCategoryAdapter, with dp values converted to pixels.
 */
package com.valralin.v1.ui.main.tip.category;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.LogHelper;

import com.valralin.v1.share.DensityUtil;

public class TipItemDecoration extends RecyclerView.ItemDecoration {
    static {
        LogHelper.tagFor(TipItemDecoration.class);
    }

    protected Context context;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as ones being removed, keep the default offsets.
        if (itemPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int itemViewType = parent.getAdapter().getItemViewType(itemPosition);
        // For the top header, negative side offsets of 4.33dp and a negative top offset of 6.66dp
        // widen it past the grid edges, with 13.33dp below.
        if (itemViewType == 0) {
            outRect.set((int)DensityUtil.dpToPx(context, -4.33f),
                    0,
                    (int)DensityUtil.dpToPx(context, -4.33f),
                    0);
            outRect.top = (int)DensityUtil.dpToPx(context, -6.66f);
            outRect.bottom = (int)DensityUtil.dpToPx(context, 13.33f);

        } else if (itemViewType == 2 || itemViewType == 3) {
            // A banner gets 10.33dp of top space only when it follows a tip row; every banner gets
            // 13.33dp below, as does a tip in the last position.
            if (itemPosition > 0) {
                int beforeViewType = parent.getAdapter().getItemViewType(itemPosition - 1);
                outRect.top = beforeViewType == 1? (int)DensityUtil.dpToPx(context, 10.33f): 0;
            }
            outRect.bottom = (int)DensityUtil.dpToPx(context, 13.33f);

        } else if (itemPosition == parent.getAdapter().getItemCount() - 1 && itemViewType == 1)
            outRect.bottom = (int)DensityUtil.dpToPx(context, 13.33f);
    }
}
