/*
 * Activity without a layout that passes its launching intent to DeepLinkPresenter and then
 * finishes. During onCreate, before finish, the presenter calls back into routeDeepLink or
 * finishDeepLinkFlow. Both callbacks branch on whether this activity is the root of its task.
 */
package com.valralin.sol.ui.deeplink;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valralin.sol.ui.base.MvpActivity;
import com.valralin.sol.ui.base.MvpViewHelper;
import com.valralin.sol.ui.home.HomeActivity;
import com.valralin.sol.ui.splash.SplashActivity;
import com.valralin.sol.util.NotificationRouter;

import app.common.LogHelper;

public class DeepLinkDelegateActivity extends MvpActivity<DeepLinkPresenter>
                                            implements DeepLinkView {
  static {
    LogHelper.tagFor(DeepLinkDelegateActivity.class);
  }

  @Override
  protected Integer getLayoutResId() {
    return null;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    presenter.handleIntent(getIntent());

    finish();
  }

  @Override
  public void routeDeepLink(NotificationRouter.ActivityLauncher launcher) {
    // As task root, the launcher is told to wrap its intent and start HomeActivity; otherwise it
    // starts its own target directly.
    if (isTaskRoot()) {
      launcher.wrapNotificationIntent(true);
      launcher.startActivity(HomeActivity.class);
      return;
    }

    launcher.start();
  }

  @Override
  public void finishDeepLinkFlow(boolean finish) {
    if (isTaskRoot()) {
      Intent i = new Intent(this, SplashActivity.class);
      i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      this.startActivity(i);
    }
    else {
      // As task root, the splash screen is started whatever the flag. Otherwise only finish true
      // restarts the app through presenter.clearPending.
      if (!finish) return;

      presenter.clearPending();
    }
  }

  @Override
  public void showErrorMessage(String message) {
    MvpViewHelper.showMessage(this, message);
  }
}
