/*
 * Feeds a RecyclerView with Your entries behind a fixed add row. After replaceItems has run,
 * position 0 holds a blank placeholder that renders the add layout, and every other position
 * renders a nickname, a circular avatar and, for non-user relations, a last-update date. Clicks go
 * to the base adapter's listener: onItemAdded for the add row and openYourDetail for entries.
 * updateItem and removeItem search from index 1, so the placeholder is never matched.
 */
package com.valralin.v1.ui.your.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ImageLoader;
import app.common.LogHelper;

import com.valralin.sol_core.view.adapter.BaseListAdapter;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.StringIds;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.model.Avatar;
import com.valralin.v1.model.Your;
import com.valralin.v1.share.DateUtils;
import com.valralin.v1.image.transform.CircleTransformation;

import java.util.List;

public class YourListAdapter extends BaseListAdapter<YourListView, Your> {

    private static final String TAG = LogHelper.tagFor(YourListAdapter.class);

    /**
     * Must be set before any holder is created or bound, because inflation, string lookup and
     * image requests all use it.
     */
    protected Context context;

    /**
     * A negative time selects the no-data text, while zero or more is formatted. For example, -1
     * gives last_update_nodata, and a real timestamp goes through formatDotDate.
     */
    private String formatLastUpdate(final long lastUpdateTime) {
        if (lastUpdateTime < 0) {
            return context.getString(StringIds.last_update_nodata);
        } else {
            return context.getString(StringIds.last_update, DateUtils.formatDotDate(lastUpdateTime));
        }
    }

    @Override
    public void replaceItems(List<Your> items) {
        // Puts a blank Your at index 0 of the caller's own list so the add row comes first, and
        // every loaded entry shifts down by one.
        items.add(0, new Your());
        super.replaceItems(items);
    }

    /**
     * Replaces only the first entry whose id equals the given item's id and refreshes that row;
     * with no match nothing changes.
     */
    public void updateItem(final Your item) {
        for (int i = 1; i < getItemCount(); i++) {
            if (getItem(i).getId().equals(item.getId())) {
                items.set(i, item);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void removeItem(final Your item) {
        for (int i = 1; i < getItemCount(); i++) {
            if (getItem(i).getId().equals(item.getId())) {
                items.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // Position 0 is the add row, type 1; every other position is an entry, type 0.
        switch (position) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case 1:
                return new YourViewHolder(LayoutInflater.from(context).inflate(LayoutIds.row_your_add, parent, false));
            default:
                return new YourViewHolder(LayoutInflater.from(context).inflate(LayoutIds.row_your, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final int viewType = getItemViewType(position);
        // The add row has no data to bind, so it gets only the click handler and returns before
        // the cast and getItem below.
        if (viewType == 1) {
            holder.itemView.setOnClickListener(view -> {
                listener.onItemAdded(null);
            });
            return;
        }

        YourViewHolder itemHolder = (YourViewHolder) holder;
        final Your item = getItem(position);

        // set subject
        itemHolder.subjectView.setText(item.getNickname());

        // set icon
        String avatarUrl = item.getAvatarUrl(context);
        if (Your.RelationType.USER.equals(item.getRelationType())) {
            // For users, an avatar value of -1 makes the URL come from Avatar using the item id
            // instead of from getAvatarUrl.
            if (item.getAvatar() == -1) {
                avatarUrl = Avatar.getAvatarUrl(context, item.getAvatar(), item.getId());
            }
            // Visibility is set in both branches because holders are reused, and a holder that
            // last showed a dated entry may next show a user.
            itemHolder.dateView.setVisibility(View.GONE);
        } else {
            itemHolder.dateView.setVisibility(View.VISIBLE);
            itemHolder.dateView.setText(formatLastUpdate(item.getLastUpdateTime()));
        }

        ImageLoader.ImageRequestBuilder imageRequest = new ImageLoader.ImageRequestBuilder();
        imageRequest.setContext(context);
        imageRequest.setView(itemHolder.avatarView);
        imageRequest.setUrl(avatarUrl);
        imageRequest.setTransformation(new CircleTransformation(0));
        imageRequest.setFit(true);
        imageRequest.setNoFade(true);
        imageRequest.build();

        itemHolder.itemView.setOnClickListener(view -> {
            // The avatar view is handed along so the fragment can pair it with a shared-element
            // transition.
            listener.openYourDetail(item, itemHolder.avatarView);
        });
    }

    public class YourViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatarView;
        private TextView subjectView;
        private TextView dateView;

        public YourViewHolder(final View itemView) {
            super(itemView);

            this.avatarView = itemView.findViewById(ViewIds.row_your_icon);
            this.subjectView = itemView.findViewById(ViewIds.row_your_subject);
            this.dateView = itemView.findViewById(ViewIds.row_your_date);
        }

    }

}
