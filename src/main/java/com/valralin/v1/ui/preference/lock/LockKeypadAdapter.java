/*
 * RecyclerView adapter for a twelve-key pad holding the digits 1 to 9, an empty cell, 0 and a back
 * key. Each key has a view type: 0 for digits, 1 for back, 2 for the empty string.
 * onCreateViewHolder inflates one row layout per cell, and the holder adds a text label or an icon
 * depending on the type. Bound digit and back cells pass their key string to listener.onItemAdded,
 * while the empty cell gets no click handler. The context field must be set before any holder is
 * created.
 */
package com.valralin.v1.ui.preference.lock;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valralin.sol_core.view.BaseTextView;
import com.valralin.sol_core.view.adapter.BaseListAdapter;
import com.valralin.drawable.DrawableIds;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.StyleResources;

import app.common.LogHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class LockKeypadAdapter extends BaseListAdapter<LockView, String> {

  static {
    LogHelper.tagFor(LockKeypadAdapter.class);
  }

  /**
   * Order matters: in three columns this produces the rows 1-2-3, 4-5-6, 7-8-9 and blank-0-back.
   */
  private String[] keys = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "back"};

  protected Context context;

  public LockKeypadAdapter() {
    super();
    replaceItems(new ArrayList<>(Arrays.asList(keys)));
  }

  @Override
  public int getItemViewType(int position) {

    // The empty check comes first, so the blank cell is type 2 and gets neither a label nor an
    // icon.
    if (getItem(position).length() == 0) {
      return 2;
    }
    if ("back".equals(getItem(position))) {
      return 1;
    }
    return 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    final KeypadViewHolder viewHolder = (KeypadViewHolder) holder;
    String key = getItem(position);
    if (getItemViewType(position) == 1) {
      viewHolder.iconView.setImageResource(DrawableIds.icon_preference_lock_back);
      // The back key passes the literal "back" string, which LockPresenter treats as delete.
      viewHolder.itemView.setOnClickListener(v -> listener.onItemAdded(key));
    }
    if (getItemViewType(position) == 0) {
      viewHolder.labelView.setText(key);
      viewHolder.itemView.setOnClickListener(v -> listener.onItemAdded(key));
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(LayoutIds.row_keypad, parent, false);
    ViewGroup row = (ViewGroup) view;
    // Each cell is at least a quarter of the parent's measured height; this is 0 if the parent has
    // not been measured yet.
    row.setMinimumHeight(parent.getMeasuredHeight() / 4);
    return new KeypadViewHolder(row, viewType);
  }

  public class KeypadViewHolder extends RecyclerView.ViewHolder {

    private TextView labelView;

    private ImageView iconView;

    public KeypadViewHolder(ViewGroup itemView, int type) {
      super(itemView);
      if (type == 1) {
        iconView = new ImageView(context);
        // The icon is 32 dp square, converted to pixels with the display density; at density 2.0,
        // for example, it is 64 px.
        itemView.addView(iconView,
            new LinearLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics()),
                                          (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics())));
      }
      if (type == 0) {
        labelView = new BaseTextView(context, null, StyleResources.font_27_2e2e33, "NanumBarunGothic.otf", 1);
        itemView.addView(labelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      }
    }
  }
}
