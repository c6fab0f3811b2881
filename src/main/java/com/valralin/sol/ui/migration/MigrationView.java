/*
 * Screen operations MigrationPresenter drives: load the message URL, close, and request storage
 * permission.
 */
package com.valralin.sol.ui.migration;

import android.net.Uri;

import com.valralin.sol.ui.base.MvpView;

public interface MigrationView extends MvpView {
  void openMigrationUri(String migrationUrl, Uri uri);

  @Override
  void close();

  void requestStoragePermission();
}
