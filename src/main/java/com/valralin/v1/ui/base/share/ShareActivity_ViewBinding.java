/*
 * Assigns ShareActivity's seven view fields from source by id. Each one goes through
 * findRequiredViewAsType, which throws with the quoted field name when a view is missing or has
 * another type. unbind nulls the same seven fields along with the target reference. Because target
 * is cleared first, a second unbind throws IllegalStateException rather than running twice. No
 * click listeners are bound here; ShareActivity sets its own in setupImage.
 */
package com.valralin.v1.ui.base.share;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valralin.sol_core.view.BaseRecyclerView;
import com.valralin.drawable.ViewIds;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.shareWrapper = Utils.findRequiredViewAsType(source, ViewIds.share_wrapper, "field 'shareWrapper'", RelativeLayout.class);
    target.closeLayout = Utils.findRequiredViewAsType(source, ViewIds.share_close, "field 'closeLayout'", FrameLayout.class);
    target.shareLayoutSubject = Utils.findRequiredViewAsType(source, ViewIds.share_subject, "field 'shareLayoutSubject'", TextView.class);
    target.shareListWrapper = Utils.findRequiredViewAsType(source, ViewIds.share_list_wrapper, "field 'shareListWrapper'", LinearLayout.class);
    target.shareImageLayout = Utils.findRequiredViewAsType(source, ViewIds.share_image_layout, "field 'shareImageLayout'", LinearLayout.class);
    target.shareImage = Utils.findRequiredViewAsType(source, ViewIds.share_image, "field 'shareImage'", ImageView.class);
    target.shareRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.share_list, "field 'shareRecyclerView'", BaseRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the shared reference be cleared first, while the fields are still
    // reachable through it.
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareWrapper = null;
    target.closeLayout = null;
    target.shareLayoutSubject = null;
    target.shareListWrapper = null;
    target.shareImageLayout = null;
    target.shareImage = null;
    target.shareRecyclerView = null;
  }
}
