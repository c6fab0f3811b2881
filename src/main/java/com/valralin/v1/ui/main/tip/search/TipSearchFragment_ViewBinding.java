/*
 * Binds the fragment's six view fields to views found by id in a source view and wires the clear
 * icon to onClearSearchEditText. unbind reverses both. Each required lookup throws if the view is
 * missing or has the wrong type, and the quoted field text names the field in that error.
 */
package com.valralin.v1.ui.main.tip.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valralin.drawable.ViewIds;

public class TipSearchFragment_ViewBinding implements Unbinder {
  private TipSearchFragment target;

  /**
   * Held so unbind can detach the click listener from the same view.
   */
  private View searchEditTextDeleteView;

  @UiThread
  public TipSearchFragment_ViewBinding(final TipSearchFragment target, View source) {
    this.target = target;

    View view;
    target.searchEditText = Utils.findRequiredViewAsType(source, ViewIds.tip_search_edittext, "field 'searchEditText'", EditText.class);
    view = Utils.findRequiredView(source, ViewIds.tip_search_edittext_delete, "field 'searchEditTextDelete' and method 'onClearSearchEditText'");
    target.searchEditTextDelete = Utils.castView(view, ViewIds.tip_search_edittext_delete, "field 'searchEditTextDelete'", ImageView.class);
    searchEditTextDeleteView = view;
    // The debouncing listener drops a click that comes in while an earlier one is still being
    // handled, so a quick double tap clears the field once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearSearchEditText();
      }
    });
    target.historyTitleLayout = Utils.findRequiredViewAsType(source, ViewIds.tip_search_history_title_layout, "field 'historyTitleLayout'", LinearLayout.class);
    target.historyRemoveAll = Utils.findRequiredViewAsType(source, ViewIds.tip_search_history_list_delete, "field 'historyRemoveAll'", TextView.class);
    target.searchHistoryRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.tip_search_history_list, "field 'searchHistoryRecyclerView'", RecyclerView.class);
    target.searchHotRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.tip_search_hot_list, "field 'searchHotRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipSearchFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.searchEditTextDelete = null;
    target.historyTitleLayout = null;
    target.historyRemoveAll = null;
    target.searchHistoryRecyclerView = null;
    target.searchHotRecyclerView = null;

    // Detaching the listener stops the view from holding the anonymous listener, which still
    // refers to the fragment.
    searchEditTextDeleteView.setOnClickListener(null);
    searchEditTextDeleteView = null;
  }
}
