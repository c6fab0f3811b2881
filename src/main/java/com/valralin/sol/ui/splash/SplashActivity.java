/*
 * Splash screen web activity that, through its presenter, either loads a login page or first sends
 * the user to a language-picking web screen. Creation hands control to the presenter, which calls
 * back into loadSplashUrl, loadFallbackUrl or openLauncher. The launcher's result comes back here
 * under request code 102 and either ends the activity or asks the presenter to navigate again.
 */
package com.valralin.sol.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valralin.sol.util.LanguageUtils;
import com.valralin.sol.util.NotificationRouter;
import com.valralin.sol.util.PrefsUtils;
import com.valralin.sol.util.UrlPaths;
import com.valralin.sol.ui.base.MvpViewHelper;
import com.valralin.sol.ui.base.web.MvpWebActivity;
import com.valralin.soljr.R;

import app.common.LogHelper;

public class SplashActivity extends MvpWebActivity<SplashPresenter> implements SplashView {

  static {
    LogHelper.tagFor(SplashActivity.class);
  }

  @Override protected Integer getLayoutResId() {
    return R.layout.act_splash;
  }

  @Override protected boolean skipInitialLoad() {
    return true;
  }

  /**
   * Preferences are migrated and the language is set up on the incoming context before
   * super.attachBaseContext receives it.
   */
  @Override protected void attachBaseContext(Context newBase) {
    PrefsUtils.migratePrefs(newBase);
    LanguageUtils.initLanguage(newBase);
    super.attachBaseContext(newBase);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 102 is the code openLauncher starts with; if the user returns without a saved language the
    // splash closes, otherwise the presenter runs its navigation again.
    if (requestCode == 102) {
      if (LanguageUtils.getSavedLanguage(this) == null) {
        finish();
      } else {
        presenter.navigateNext();
      }
      return;
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    presenter.initialize();
  }

  @Override public void loadSplashUrl(String androidId, String param) {
    // These flags go onto this activity's own launch intent, not a new one, and are in place
    // before loadUrl runs.
    getIntent().putExtra("disableUpdateSession", true);
    getIntent().putExtra("openWebViewTransparent", "true");
    getIntent().putExtra("disableLoadingIndicator", true);
    loadUrl(UrlPaths.loginHtmlPath(androidId, param));
  }

  @Override public void loadFallbackUrl(String androidId, String param) {
    loadUrl(UrlPaths.introPath(androidId, param));
  }

  @Override public void showErrorMessage(String message) {
    MvpViewHelper.showMessage(this, message);
  }

  @Override public void openLauncher() {
    Intent intent = new Intent();
    intent.putExtra("url", UrlPaths.introLanguagePath);
    NotificationRouter.ActivityLauncher launcher = new NotificationRouter.BaseWebLauncher(this);
    launcher.withIntent(intent);
    launcher.startActivityForResultDefault(102);
  }
}
