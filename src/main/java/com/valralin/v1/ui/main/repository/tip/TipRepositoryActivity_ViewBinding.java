/*
 * Binds the activity's list, two empty views and delete bar from the given root view. Taps on the
 * bar go through a debouncing listener to onClickSnackBar. unbind reverses this, nulling the
 * fields and removing the listener.
 */
package com.valralin.v1.ui.main.repository.tip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valralin.drawable.ViewIds;
import com.valralin.sol_core.view.BaseRecyclerView;
import com.valralin.v1.ui.views.EmptyView;

public class TipRepositoryActivity_ViewBinding implements Unbinder {
  private TipRepositoryActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field is cleared.
   */
  private View snackBarView;

  @UiThread
  public TipRepositoryActivity_ViewBinding(final TipRepositoryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is absent or of another type; the description text
    // names the field in that error.
    target.repositoryRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.repository_recyclerview, "field 'repositoryRecyclerView'", BaseRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, ViewIds.repository_recyclerview_empty, "field 'emptyView'", EmptyView.class);
    target.emptyViewV2 = Utils.findRequiredViewAsType(source, ViewIds.repository_recyclerview_empty_v2, "field 'emptyViewV2'", ImageView.class);
    view = Utils.findRequiredView(source, ViewIds.repository_recyclerview_snackbar, "field 'deleteSnackBar' and method 'onClickSnackBar'");
    target.deleteSnackBar = Utils.castView(view, ViewIds.repository_recyclerview_snackbar, "field 'deleteSnackBar'", TextView.class);
    snackBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSnackBar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TipRepositoryActivity target = this.target;
    // target is null after the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repositoryRecyclerView = null;
    target.emptyView = null;
    target.emptyViewV2 = null;
    target.deleteSnackBar = null;

    snackBarView.setOnClickListener(null);
    snackBarView = null;
  }
}
