/*
 * List adapter of strings for the tip search screen. Each row shows its text, and a tap reports it
 * to the listener through onItemAdded. When showDelete is on, an extra button removes the row and
 * reports onHistoryItemRemoved. addHistoryItem keeps a most-recent-first list, updateHistory
 * matches the list to a new one, and clearHistory empties it. The context field must be set before
 * rows are created or padded, because inflation and adjustPadding read it.
 */
package com.valralin.v1.ui.main.tip.search;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.ViewIds;
import app.common.LogHelper;
import com.valralin.sol_core.view.adapter.BaseListAdapter;

public class TipSearchAdapter extends BaseListAdapter<TipSearchView, String> {

    static {
        LogHelper.tagFor(TipSearchAdapter.class);
    }

    /**
     * Read each time a row is bound, so changing it affects only rows bound afterward.
     */
    private boolean showDelete;

    protected Context context;

    public TipSearchAdapter() {
        super(new ArrayList<>());
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView deleteButton;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.row_tip_search_text);
            deleteButton = itemView.findViewById(ViewIds.row_tip_search_delete);
        }
    }

    public void setShowDelete(boolean value) {
        this.showDelete = value;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is swallowed and leaves the row unbound. This covers a
        // holder that is not a HistoryViewHolder and a listener that is not a TipSearchView.
        try {
            HistoryViewHolder historyHolder = (HistoryViewHolder)holder;
            final String item = (String)items.get(position);
            historyHolder.titleView.setText(item);
            historyHolder.itemView.setOnClickListener(v -> {
                ((TipSearchView)listener).onItemAdded(item);
            });
            if (showDelete) {
                // Posting defers the check until after layout, when getLayout can report ellipsis
                // on the last line.
                historyHolder.titleView.post(() -> adjustPadding(historyHolder.titleView));
                historyHolder.deleteButton.setOnClickListener(v -> {
                    // Removal goes by value: removeItem(String) drops the first equal entry. With
                    // duplicates, that may not be this row.
                    removeItem(item);
                    ((TipSearchView)listener).onHistoryItemRemoved(item);
                });
                historyHolder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                historyHolder.deleteButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    // Smaller right padding when the last line is ellipsized
    private void adjustPadding(TextView titleView) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // For example, at a display density of 3.0 the default gives (int)80.01 = 80 px. The
        // ellipsized case below gives (int)50.01 = 50 px.
        int padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26.67f, displayMetrics);

        // Before the view is laid out, getLayout is null and the 26.67dp default stays.
        if (titleView.getLayout() != null) {
            int lineCount = titleView.getLayout().getLineCount();
            if (lineCount > 0 && titleView.getLayout().getEllipsisCount(lineCount - 1) > 0) {
                padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.67f, displayMetrics);
            }
        }
        titleView.setPadding(0, 0, padding, 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(LayoutIds.row_tip_search, parent, false);
        return new HistoryViewHolder(v);
    }

    // Moves the item to the front, keeping at most 12 entries
    public void addHistoryItem(String item) {
        // Removing first moves an entry that already exists instead of duplicating it. For
        // example, ["a","b"] plus "b" becomes ["b","a"].
        removeItem(item);

        // With 12 entries and a new text, the last entry is dropped, so the insert brings the
        // count back to 12.
        if (getItemCount() >= 12) {
            removeItem(getItemCount() - 1);
        }
        insertItem(item, 0);
    }

    // Replaces only the positions that changed, then drops the leftover tail
    public void updateHistory(List<String> newItems) {
        // An empty adapter takes the new list in a single replace, with no per-position steps.
        if (items.size() == 0) {
            replaceItems(newItems);
            return;
        }

        // The old list is copied because items changes during the loop, while the comparison needs
        // the original order.
        List<String> oldItems = new ArrayList<>(items);
        int i = 0;
        // For example, old [a,b,c] and new [a,x]: index 0 is equal and kept, index 1 has b
        // replaced by x, and the loop ends with i = 2.
        for (i = 0; i < newItems.size(); i++) {
            final String item = newItems.get(i);
            if (i >= oldItems.size()) {
                addItem(item);
            } else {
                String oldItem = oldItems.get(i);
                if (!item.equals(oldItem)) {
                    removeItem(i);
                    insertItem(item, i);
                }
            }
        }
        for (int j = i; j < oldItems.size(); j++) {
            // Removing at the same index each time works because each removal shifts the tail
            // down. In the example, one pass at index 2 drops c.
            removeItem(i);
        }
    }

    public void clearHistory() {
        int count = items.size();
        items.clear();
        // The count is read before clearing so that the removal notice covers every old row. An
        // empty list notifies a range of zero.
        notifyItemRangeRemoved(0, count);
    }

    public void removeItem(String item) {
        int index = items.indexOf(item);
        // An item that is not in the list is ignored.
        if (index < 0) {
            return;
        }
        removeItem(index);
    }
}
