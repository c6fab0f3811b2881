/*
 * Grid adapter for avatar choices in which at most one item is meant to be selected. Each row
 * loads its avatar image and shows a selection mark when the item is selected. A tap clears the
 * previous selection, toggles the tapped item and reports it to the listener, which redraws both
 * affected rows.
 */
package com.valralin.v1.ui.base.avatar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valralin.sol_core.view.adapter.BaseListAdapter;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.model.Avatar;

import app.api.ImageLoader;
import app.common.LogHelper;

public class AvatarAdapter extends BaseListAdapter<AvatarView, Avatar> {

    static {
        LogHelper.tagFor(AvatarAdapter.class);
    }

    /**
     * Used to inflate rows and to build image URLs; it is filled from outside the class before
     * rows are created.
     */
    protected Context context;

    public class AvatarViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private ImageView selectedIcon;

        public AvatarViewHolder(View view) {
            super(view);

            icon = view.findViewById(ViewIds.row_avatar_icon);
            selectedIcon = view.findViewById(ViewIds.row_avatar_icon_select);
        }
    }

    /**
     * A linear scan that returns the first selected index, or -1 when nothing is selected; for
     * items [false, true, false] it returns 1.
     */
    public int getSelectedPosition() {
        for (int i = 0; i < getItemCount(); i++) {
             if (getItem(i).isSelect())
                 return i;
        }

        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AvatarViewHolder(LayoutInflater.from(context).inflate(LayoutIds.row_avatar, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AvatarViewHolder avatarViewHolder = ((AvatarViewHolder) holder);

        Avatar item = getItem(position);

        ImageLoader.ImageRequestBuilder builder = new ImageLoader.ImageRequestBuilder();

        builder.setContext(context);
        builder.setView(avatarViewHolder.icon);
        builder.setUrl(item.getAvatarUrl(context));
        builder.build();

        // Rows are reused, so visibility is set in both branches to avoid a stale mark from a
        // previous item.
        if (item.isSelect()) {
            avatarViewHolder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            avatarViewHolder.selectedIcon.setVisibility(View.GONE);
        }

        avatarViewHolder.itemView.setOnClickListener(v -> {
            int prevSelectedPosition = getSelectedPosition();

            // If the tapped item is already selected, prev equals position. It is cleared here,
            // then toggled back to true below, so a second tap keeps it selected.
            if (prevSelectedPosition >= 0 && getItem(prevSelectedPosition).isSelect()) {
                getItem(prevSelectedPosition).setSelect(false);
                notifyItemChanged(prevSelectedPosition);
            }

            item.setSelect(!item.isSelect());
            // Only the two changed rows are rebound, not the whole grid.
            notifyItemChanged(position);

            // The listener is told about every tap, including one on the item that was already
            // selected.
            listener.onItemAdded(item);
        });
    }

}
