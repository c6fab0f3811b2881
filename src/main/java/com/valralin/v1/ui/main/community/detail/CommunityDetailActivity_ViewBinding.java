/*
 * ButterKnife binder for the community detail activity. The constructor finds the web view and
 * placeholder in the source view and assigns them to the activity's fields, and unbind clears
 * them.
 */
package com.valralin.v1.ui.main.community.detail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valralin.drawable.ViewIds;
import com.valralin.v1.ui.views.web.SolWebView;

public class CommunityDetailActivity_ViewBinding implements Unbinder {
  private CommunityDetailActivity target;

  @UiThread
  public CommunityDetailActivity_ViewBinding(CommunityDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing or the view has
    // another type, so binding fails at once.
    target.communityDetailWebView = Utils.findRequiredViewAsType(source, ViewIds.community_webview_detail_webview, "field 'communityDetailWebView'", SolWebView.class);
    target.communityDetailPlaceHolder = Utils.findRequiredViewAsType(source, ViewIds.community_detail_placeholder, "field 'communityDetailPlaceHolder'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityDetailActivity target = this.target;
    // unbind works once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.communityDetailWebView = null;
    target.communityDetailPlaceHolder = null;
  }
}
