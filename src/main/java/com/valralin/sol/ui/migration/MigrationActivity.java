/*
 * Web activity that receives a migration message. onCreate asks the presenter to check login and
 * request storage permission; once the permission is granted, the presenter receives the launch
 * intent and calls openMigrationUri, which loads the URL in a web fragment. Closing the screen or
 * pressing back first starts MessageDelegateActivity.
 */
package com.valralin.sol.ui.migration;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.valralin.sol.ui.base.MvpViewHelper;
import com.valralin.sol.ui.base.web.MvpWebActivity;
import com.valralin.sol.ui.migration.compat.MessageDelegateActivity;
import com.valralin.soljr.R;

import permission.PermissionCallback;
import app.common.LogHelper;

public class MigrationActivity extends MvpWebActivity<MigrationPresenter> implements MigrationView {

  static {
    LogHelper.tagFor(MigrationActivity.class);
  }

  @Override
  protected Integer getLayoutResId() {
    return null;
  }

  private void openMessageDelegate() {
    // FLAG_ACTIVITY_CLEAR_TOP brings an existing MessageDelegateActivity forward and removes the
    // activities above it in that task.
    Intent intent = new Intent(this, MessageDelegateActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
        Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  @Override
  public void close() {
    // The delegate is started before finish(), so the user lands on it rather than on whatever was
    // underneath.
    openMessageDelegate();
    finish();
  }

  @Override
  public void requestStoragePermission() {
    // onRequestResult passes this activity's launching intent to the presenter.
    // onPermissionsResult says storage was refused and closes the screen once that is confirmed.
    requestAppPermissions(0, new PermissionCallback() {
      @Override
      public void onRequestResult(int requestCode) {
        presenter.receiveMessage(getIntent());
      }

      @Override
      public void onPermissionsResult(int requestCode, String[] permissions) {
        showMessageAndFinish(getString(R.string.denied_permission_storage), Toast.LENGTH_LONG);
      }
    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
  }


  @Override
  public void onBackPressed() {
    openMessageDelegate();
    super.onBackPressed();
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Called after super.onCreate so the base class has set up the screen before the presenter
    // drives it.
    presenter.checkLoginAndRequestPermission();
  }

  @Override
  public void openMigrationUri(String migrationUrl, Uri uri) {
    // The extra is set on this activity's own launch intent before the web fragment is opened.
    getIntent().putExtra("disableLoadingIndicator", true);
    openWebFragment(migrationUrl);
  }

  @Override
  public void showErrorMessage(String errMessage) {
    MvpViewHelper.showMessage(this, errMessage);
  }
}
