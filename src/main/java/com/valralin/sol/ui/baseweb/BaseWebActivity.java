/*
 * Launchable web activity that styles itself from intent extras before the base class opens the
 * web fragment. onCreate first locks portrait on older APIs. It then applies either a fade
 * transition when transparent or the no-action-bar theme, runs MvpWebActivity's setup, and tints
 * the status bar from "statusBarColor". The transparent2 flag set here is read again in finish so
 * the activity also fades out.
 */
package com.valralin.sol.ui.baseweb;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.valralin.sol.ui.base.MvpView;
import com.valralin.sol.ui.base.MvpViewHelper;
import com.valralin.sol.ui.base.web.MvpWebActivity;
import com.valralin.soljr.R;

import app.common.LogHelper;

/**
 * Launchable 한 BaseWebActivity 의 구현체 입니다.
 */
public class BaseWebActivity extends
                              MvpWebActivity<BaseWebPresenter>
                              implements MvpView {
  static {
    LogHelper.tagFor(BaseWebActivity.class);
  }

  protected boolean transparent2;

  private void applyThemeFromIntent () {
    // The extra is turned into a string before parsing, so both a Boolean true and the String
    // "true" (any case) enable transparency; any other value means false.
    boolean transparent =
      getIntent().hasExtra("openWebViewTransparent") &&
      Boolean.valueOf(String.valueOf(getIntent().getExtras().get("openWebViewTransparent")));

    this.transparent2 = transparent;

    if (transparent) {
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
    else {
      // setTheme only takes effect because applyThemeFromIntent runs before super.onCreate builds
      // the content.
      setTheme(R.style.AppTheme_NoActionBar);
    }
  }

  /**
   * 디바이스 방향 고정 (OREO 미만에서만 적용됩니다.)
   */
  private void lockPortrait () {
    int api123OREO = 26;

    // On API 26 and above the orientation is left as the manifest or system sets it.
    if (Build.VERSION.SDK_INT >= api123OREO) return;

    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
  }

  @Override
  public void finish() {
    super.finish();

    if (this.transparent2)
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    lockPortrait();

    applyThemeFromIntent();

    super.onCreate(savedInstanceState);

    String statusColor = getIntent().getStringExtra("statusBarColor");
    int api21LOLLIPOP = 21;

    if (Build.VERSION.SDK_INT < api21LOLLIPOP || statusColor == null) return;
    // Color.parseColor throws IllegalArgumentException for text it cannot parse, so the extra must
    // be a form like "#RRGGBB", "#AARRGGBB" or a known color name.
    getWindow().setStatusBarColor(Color.parseColor(statusColor));
  }

  @Override
  protected Integer getLayoutResId() {
    return null;
  }

  @Override
  public void showErrorMessage(String message) {
    MvpViewHelper.showMessage(this, message);
  }
}
