/*
 * Binds the three intro views of an IntroActivity from a root view by id, and clears them again on
 * unbind.
 */
package com.valralin.v1.ui.intro.login;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valralin.drawable.ViewIds;
import com.valralin.v1.ui.views.web.SolWebView;

public class IntroActivity_ViewBinding implements Unbinder {
  private IntroActivity target;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or if its view has another
    // type; the quoted text names the field in the message.
    target.introWebViewWrapper = Utils.findRequiredViewAsType(source, ViewIds.intro_wrapper, "field 'introWebViewWrapper'", RelativeLayout.class);
    target.introSplashWrapper = Utils.findRequiredViewAsType(source, ViewIds.intro_splash_wrapper, "field 'introSplashWrapper'", RelativeLayout.class);
    target.introWebView = Utils.findRequiredViewAsType(source, ViewIds.intro_webview, "field 'introWebView'", SolWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introWebViewWrapper = null;
    target.introSplashWrapper = null;
    target.introWebView = null;
  }
}
