/*
 * Base activity that hosts one JsBridgeWebFragment in R.id.base_frame and hands it activity
 * results and, in transparent mode, back presses. onCreate reads the start URL from the intent and
 * calls openWebFragment. If a fragment is already in the frame, openWebFragment resumes it.
 * Otherwise it adds a new one whose arguments are the intent extras plus a URL bundle. loadUrl
 * uses the same path when no fragment exists. The fragment is built from fragmentProvider, so that
 * field must be bound through MvpWebActivityHelper before onCreate runs.
 */
package com.valralin.sol.ui.base.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.valralin.sol.ui.base.MvpActivity;
import com.valralin.sol.ui.base.MvpPresenter;
import com.valralin.sol.ui.fragment.bridgeableweb.JsBridgeWebFragment;
import com.valralin.sol.util.ActivityNavigator;
import com.valralin.sol.util.FragmentUtils;
import com.valralin.soljr.R;

import app.common.LogHelper;

public abstract class MvpWebActivity<P extends MvpPresenter> extends MvpActivity<P> {
  static {
    LogHelper.tagFor(MvpWebActivity.class);
  }

  private boolean transparent;

  /**
   * Assigned by MvpWebActivityHelper.bindFragmentProvider and passed to
   * FragmentUtils.addWebFragmentIfAbsent; this class never sets it.
   */
  e.a<JsBridgeWebFragment> fragmentProvider;

  private JsBridgeWebFragment findWebFragment() {
    Fragment frg =
        getSupportFragmentManager().findFragmentById(R.id.base_frame);

    if (frg == null) return null;

    // Whatever sits in base_frame is cast to JsBridgeWebFragment, so another fragment type there
    // throws ClassCastException.
    return (JsBridgeWebFragment) frg;
  }

  /**
   * 웹뷰 프래그먼트가 없으면 새로 추가하고, 이미 있으면 해당 프래그먼트를 다시 보여줍니다.
   *
   * @param url 비어있으면 무시됩니다.
   */
  protected void openWebFragment(String url) {
    if (TextUtils.isEmpty(url)) {
      return;
    }

    JsBridgeWebFragment frg = findWebFragment();
    if (frg != null) {
      frg.resumeOrLoad();
      return;
    }

    // Intent extras are copied first and the URL bundle second, so a URL bundle key replaces an
    // extra with the same name.
    Bundle bundle = new Bundle();
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      bundle.putAll(extras);
    }
    bundle.putAll(ActivityNavigator.createUrlBundle(url));

    FragmentUtils.addWebFragmentIfAbsent(this, R.id.base_frame, fragmentProvider, bundle);
  }

  /**
   * @see JsBridgeWebFragment#loadWebPage(String) WebFragment 에 있지않은 경우, openWebFragment를 호출합니다.
   */
  protected void loadUrl(String url) {
    JsBridgeWebFragment frg = findWebFragment();
    if (frg == null) {
      openWebFragment(url);
      return;
    }

    frg.loadWebPage(url);
  }

  protected boolean skipInitialLoad() {
    return false;
  }

  public void setTransparent(boolean transparent) {
    this.transparent = transparent;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    JsBridgeWebFragment frg = findWebFragment();
    if (frg == null) return;

    frg.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // The back press goes to the page script only in transparent mode; otherwise default back
    // handling runs even when a fragment is present.
    if (transparent && findWebFragment() != null) {
      findWebFragment().handleBackPressed();
      return;
    }

    super.onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // A subclass returning true here must open the page itself through openWebFragment or loadUrl.
    if (skipInitialLoad()) return;

    String webview = null;
    // When both extras exist, "openWebView" wins because it is read second. With neither, webview
    // stays null and openWebFragment adds nothing.
    if (getIntent().hasExtra("url")) {
      webview = getIntent().getStringExtra("url");
    }

    if (getIntent().hasExtra("openWebView")) {
      webview = getIntent().getStringExtra("openWebView");
    }

    openWebFragment(webview);
  }
}
