/*
 * Binds the activity's four view fields from a root view and routes delete-bar clicks to
 * onClickSnackBar through a debouncing listener. The constructor fills the fields and throws if
 * any required id is missing or has the wrong type. unbind reverses this and may run only once.
 */
package com.valralin.v1.ui.main.repository.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valralin.sol_core.view.BaseRecyclerView;
import com.valralin.drawable.R;
import com.valralin.v1.ui.views.EmptyView;

public class ReportRepositoryActivity_ViewBinding implements Unbinder {
  private ReportRepositoryActivity target;

  private View snackBarView;

  @UiThread
  public ReportRepositoryActivity_ViewBinding(final ReportRepositoryActivity target, View source) {
    this.target = target;

    View view;
    target.repositoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.repository_recyclerview, "field 'repositoryRecyclerView'", BaseRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.repository_recyclerview_empty, "field 'emptyView'", EmptyView.class);
    target.emptyViewV2 = Utils.findRequiredViewAsType(source, R.id.repository_recyclerview_empty_v2, "field 'emptyViewV2'", ImageView.class);
    // One lookup serves both the field and the click handler. The view is kept so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.repository_recyclerview_snackbar, "field 'deleteSnackBar' and method 'onClickSnackBar'");
    target.deleteSnackBar = Utils.castView(view, R.id.repository_recyclerview_snackbar, "field 'deleteSnackBar'", TextView.class);
    snackBarView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap opens a single confirm dialog.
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
    ReportRepositoryActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repositoryRecyclerView = null;
    target.emptyView = null;
    target.emptyViewV2 = null;
    target.deleteSnackBar = null;

    // Detaches the listener, which refers to the activity, from the view.
    snackBarView.setOnClickListener(null);
    snackBarView = null;
  }
}
