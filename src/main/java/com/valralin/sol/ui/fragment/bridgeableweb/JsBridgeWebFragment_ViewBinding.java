/*
 * Binds the fragment's webView and skeletonImage fields from the inflated layout and clears them
 * again. The constructor fails at once if either view id is missing or has the wrong type. unbind
 * may run only once; a second call throws IllegalStateException. After unbind both fields are
 * null, which is why the fragment null-checks webView in lifecycle and posted code.
 */
package com.valralin.sol.ui.fragment.bridgeableweb;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valralin.sol.ui.views.SolWebView;
import com.valralin.soljr.R;

public class JsBridgeWebFragment_ViewBinding implements Unbinder {
  private JsBridgeWebFragment fragment;

  @UiThread
  public JsBridgeWebFragment_ViewBinding(JsBridgeWebFragment fragment, View source) {
    this.fragment = fragment;

    fragment.webView =
        Utils.findRequiredViewAsType(source, R.id.base_webview, "field 'webView'", SolWebView.class);
    fragment.skeletonImage =
        Utils.findRequiredViewAsType(source, R.id.base_webview_skeleton, "field 'skeletonImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JsBridgeWebFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.fragment = null;

    fragment.webView = null;
    fragment.skeletonImage = null;
  }
}
