/*
 * RecyclerView adapter for ShareTarget rows. Each row shows the target's icon and title string,
 * and a tap passes that target to the inherited listener's onItemAdded. The context field is not
 * set in this class and is used both to inflate and to bind rows, so it has to be assigned first;
 * ShareAdapterInjector does this when it is constructed.
 */
package com.valralin.v1.ui.base.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valralin.sol_core.view.adapter.BaseListAdapter;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.r.share.ShareTarget;

import app.common.LogHelper;

public class ShareAdapter
extends BaseListAdapter<ShareView, ShareTarget> {

  static {
    LogHelper.tagFor(ShareAdapter.class);
  }

  protected Context context;

  private class ShareViewHolder extends RecyclerView.ViewHolder {
    private ImageView icon;
    private TextView subject;

    ShareViewHolder(View itemView) {
      super(itemView);

      this.icon = itemView.findViewById(ViewIds.row_share_icon);
      this.subject = itemView.findViewById(ViewIds.row_share_subject);
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever creates ShareViewHolder instances.
    ShareViewHolder shareViewHolder = (ShareViewHolder) holder;

    ShareTarget shareTarget = getItem(position);

    shareViewHolder.icon.setImageResource(shareTarget.getIconId());
    shareViewHolder.subject.setText(context.getString(shareTarget.getTitleRscId()));

    // The lambda captures the target at this position, so a recycled holder gets a new listener
    // for its new item every time it is bound.
    shareViewHolder.itemView.setOnClickListener(
        __ -> listener.onItemAdded(shareTarget)
    );
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the row view to the parent itself.
    return new ShareViewHolder(LayoutInflater
        .from(context)
        .inflate(LayoutIds.row_share, parent, false)
    );
  }
}
