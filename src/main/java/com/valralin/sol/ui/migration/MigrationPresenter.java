package com.valralin.sol.ui.migration;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.valralin.sol.util.ShareUtils;
import com.valralin.sol.util.UrlPaths;
import com.valralin.sol.facade.AppApi;
import com.valralin.sol.ui.base.BasePresenter;
import com.valralin.sol.ui.base.MvpPresenter;
import com.valralin.soljr.R;

import event.SharedEventBus;
import app.common.LogHelper;

public class MigrationPresenter extends BasePresenter<MigrationView> implements MvpPresenter<MigrationView> {

  static {
    LogHelper.tagFor(MigrationPresenter.class);
  }

  private final Context context;
  private final AppApi dataManager;

  MigrationPresenter(Context context, AppApi dataManager) {
    this.context = context;
    this.dataManager = dataManager;
  }

  /**
   * Posts the intent to whichever bus subscriber listens for "appevent_receive_message".
   */
  private void saveMessageIntent(Intent intent) {
    SharedEventBus.getInstance(context).postEvent("appevent_receive_message", intent);
  }

  /**
   * True whenever any subscriber listens for "appevent_receive_message".
   */
  private boolean hasPendingMessage() {
    return SharedEventBus.getInstance(context).isSubscribed("appevent_receive_message");
  }

  /**
   * Without a shared URI nothing happens. An unreadable migration code falls back to
   * R.string.your.
   */
  private void handleMessageIntent(Intent intent) {
    Uri sharedUri = ShareUtils.getSharedUri(intent);
    if (sharedUri == null) {
      return;
    }
    String migrationCode = ShareUtils.readMigrationCode(context, sharedUri);
    if (migrationCode == null) {
      migrationCode = context.getString(R.string.your);
    }
    try {
      getView().openMigrationUri(UrlPaths.addMessagePath(dataManager.getUser().getId(), migrationCode), sharedUri);
    } catch (Exception ignored) {
    }
  }


  /**
   * Checked in order: an intent handler in dataManager, then a bus subscriber; either one takes
   * the intent and closes the view. Otherwise the message is handled once the session refresh
   * succeeds, or a message closes the screen if the refresh fails.
   */
  public void receiveMessage(Intent intent) {
    if (dataManager.hasMigrationResult()) {
      dataManager.publishMigrationEvent(intent);
      getView().close();
      return;
    }
    if (hasPendingMessage()) {
      saveMessageIntent(intent);
      getView().close();
      return;
    }
    try {
      getDisposables()
          .c(dataManager.loginWithStoredToken(context)
              .L(apiResponse -> handleMessageIntent(intent),
                  throwable -> getView().showMessageAndFinish(context.getString(R.string.err_session_expired), Toast.LENGTH_LONG)));
    } catch (Exception ignored) {

    }
  }

  /**
   * Without a login token, a message says so and the screen closes once it is confirmed.
   */
  public void checkLoginAndRequestPermission() {
    if (dataManager.getLocalUser() == null) {
      getView().showMessageAndFinish(context.getString(R.string.migration_not_login), Toast.LENGTH_LONG);
      return;
    }
    getView().requestStoragePermission();
  }
}
