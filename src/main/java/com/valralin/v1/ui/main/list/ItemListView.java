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
}
