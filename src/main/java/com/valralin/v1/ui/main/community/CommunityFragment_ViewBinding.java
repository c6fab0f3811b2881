/*
 * Binds the community fragment's web view and placeholder fields to their layout views, and clears
 * them again on unbind.
 */
package com.valralin.v1.ui.main.community;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valralin.drawable.ViewIds;
import com.valralin.v1.ui.views.web.SolWebView;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment fragment;

  @UiThread
  public CommunityFragment_ViewBinding(CommunityFragment fragment, View source) {
    this.fragment = fragment;
    // A required lookup, so a layout missing either id or holding the wrong view type fails here
    // instead of leaving a null field.
    fragment.communityWebView = Utils.findRequiredViewAsType(source, ViewIds.community_webview, "field 'communityWebView'", SolWebView.class);
    fragment.communityPlaceHolder = Utils.findRequiredViewAsType(source, ViewIds.community_list_placeholder, "field 'communityPlaceHolder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment fragment = this.fragment;
    // A second unbind throws, because the fragment reference is nulled on the first.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.communityWebView = null;
    fragment.communityPlaceHolder = null;
  }
}
