/*
 * Binds the fragment's recycler view and empty view by id from the inflated layout, and clears
 * both fields on unbind.
 */
package com.valralin.v1.ui.main.tip.category;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valralin.sol_core.view.BaseRecyclerView;
import com.valralin.drawable.R;
import com.valralin.v1.ui.views.EmptyView;

public class TipCategoryFragment_ViewBinding implements Unbinder {
  private TipCategoryFragment target;

  @UiThread
  public TipCategoryFragment_ViewBinding(TipCategoryFragment target, View source) {
    this.target = target;

    // Throws if a required view is missing from the layout or has another type.
    target.tipCategoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.tip_category_recyclerview, "field 'tipCategoryRecyclerView'", BaseRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.tip_category_empty, "field 'emptyView'", EmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipCategoryFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipCategoryRecyclerView = null;
    target.emptyView = null;
  }
}
