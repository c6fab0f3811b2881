/*
 * Screen callbacks the search presenter and adapter call: fill the history and hot lists, and
 * report a removed history entry.
 */
package com.valralin.v1.ui.main.tip.search;

import com.valralin.sol_core.core.UiView;
import com.valralin.sol_core.view.adapter.ItemChangeListener;

import java.util.List;

public interface TipSearchView extends UiView, ItemChangeListener<String> {
    void showHistory(List<String> result);
    void showHotList(List<String> result);
    void onHistoryItemRemoved(String item);
}
