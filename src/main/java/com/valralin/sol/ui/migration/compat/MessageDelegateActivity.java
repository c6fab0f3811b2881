package com.valralin.sol.ui.migration.compat;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valralin.sol.util.ActivityNavigator;
import com.valralin.sol.util.PrefsUtils;

import app.common.LogHelper;

/**
 * Opened when the migration screen closes. It shows nothing itself: a signed-in user goes back to
 * the home screen, where the messages are, and anyone else to the splash.
 */
public class MessageDelegateActivity extends Activity {

  static {
    LogHelper.tagFor(MessageDelegateActivity.class);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The home screen ignores this intent's extras, so its tabs and pages stay as they were.
    if (PrefsUtils.getStringValue(this, "local_user") != null) {
      ActivityNavigator.openHomeClearAllButHome(this);
    } else {
      ActivityNavigator.openSplash(this);
    }

    finish();
  }
}
