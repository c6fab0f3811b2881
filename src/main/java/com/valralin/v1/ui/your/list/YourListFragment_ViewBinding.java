/*
 * Binds and releases the fragment's recycler view with ButterKnife. The constructor looks up
 * manage_your_recyclerview as a RecyclerView and fails if it is missing, and unbind clears the
 * field again.
 */
package com.valralin.v1.ui.your.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valralin.drawable.ViewIds;

public class YourListFragment_ViewBinding implements Unbinder {
  private YourListFragment target;

  @UiThread
  public YourListFragment_ViewBinding(YourListFragment target, View source) {
    this.target = target;

    target.yourRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.manage_your_recyclerview, "field 'yourRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YourListFragment target = this.target;
    // A second unbind throws, since the first one drops target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yourRecyclerView = null;
  }
}
