/*
 * View contract that JsBridgeWebFragment implements. It joins WebViewListener page callbacks with
 * WebNavigator and WebUiCallbacks, and adds loading, file-chooser, reload, script and
 * activity-launch operations.
 */
package com.valralin.sol.ui.fragment.bridgeableweb;

import android.content.Intent;

import com.valralin.sol.ui.base.MvpView;
import com.valralin.sol.ui.views.webview.WebViewListener;

public interface WebFragmentView extends MvpView, WebViewListener,
                                         WebNavigator, WebUiCallbacks {

  void loadUrl (String url);
  void openFileChooser (Intent intent);

  void launchIntent (Intent intent);
  void reloadPage ();

  void injectScript (String js);

  void openIntent (Intent intent);
  @Override
  void startRoutedActivity (Intent intent);
  @Override
  void startSecondaryActivity (Intent intent);
}
