package com.valralin.v1.ui.main.list;

import com.valralin.sol_core.core.UiView;
import com.valralin.sol_core.view.adapter.DataRefreshListener;
import com.valralin.sol_core.view.adapter.ItemChangeListener;

import java.util.List;

/**
 * A list screen that also receives per-item change and refresh notifications through the inherited
 * listener interfaces.
 */
public interface ItemListView<T> extends UiView, ItemChangeListener<T>, DataRefreshListener {
    void scrollTo(int offset);
    void showItems(List<T> list, boolean clear);
    void showEmptyState();

    /**
     * A row of a report list was tapped. Screens that list no reports keep this no-op.
     */
    default void openReport(T item) {
    }

    /**
     * A row of a tip list was tapped. Screens that list no tips keep this no-op.
     */
    default void openTipDetail(T item) {
    }
}
