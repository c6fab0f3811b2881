/*
 * Hosts a web view through which content shared to the app is sent as a message. After the
 * generated subclass sets the content view, checkLoginAndStart either shows a not-logged-in toast
 * or hands the launch intent to the presenter. The presenter may then ask for storage permission,
 * log in and call loadUrl. The page calls back through MigrationBridge, and the presenter answers
 * through runJsCallback. Closing and back navigation both open MessageDelegateActivity before this
 * screen goes away.
 */
package com.valralin.v1.ui.migration;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.valralin.sol_core.core.BaseActivity;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.StringIds;
import com.valralin.sol.ui.migration.compat.MessageDelegateActivity;
import com.valralin.v1.ui.views.web.SolWebView;

import app.common.LogHelper;
import permission.PermissionCallback;

import org.json.JSONObject;

public class MigrationActivity extends BaseActivity<MigrationPresenter> implements MigrationView {

	static {
		LogHelper.tagFor(MigrationActivity.class);
	}


	@BindView(2465)
	protected SolWebView migrationWebView;


	private void openMessageScreen() {
		Intent h = new Intent(this, MessageDelegateActivity.class);
		// CLEAR_TOP reuses a message screen already in the task by clearing the activities stacked
		// above it.
		h.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(h);
	}

	/**
	 * The generated subclass calls this before super.onCreate, so the presenter is set before
	 * checkLoginAndStart can run.
	 */
	protected void attachPresenter(final MigrationPresenter presenter) {
		super.setPresenter(presenter);
	}

	@Override
	public void onRelogin() {
		// The reload callback goes out through the presenter, and when a relogin result arrives
		// the web view reloads its current page.
		presenter.registerReloginListener(result -> migrationWebView.reload());
	}

	/**
	 * This runs every time the generated subclass reports a content view change. When the user is
	 * not logged in, only the toast is shown, and the screen stays open with nothing loaded.
	 */
	public void checkLoginAndStart() {
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
		}

		if (!presenter.isLoggedIn()) {
			showToast2(getString(StringIds.migration_not_login), Toast.LENGTH_LONG);
		} else {
			// Process share content here!
			presenter.handleIntent(getIntent());
		}
	}

	@Override
	public void close() {
		openMessageScreen();
		finish();
	}

	@Override
	public void loadUrl(String url) {
		migrationWebView.disableLongClick();
		migrationWebView.setRenderIndicator(this);
		// The bridge is installed before loadContent, so scripts on the loaded page can call
		// close, addYour and addMessage.
		migrationWebView.setRequestBridge(new MigrationBridge.Builder().host(this).context(this).build());
		migrationWebView.loadContent(null, url);
	}

	@Override
	public void runJsCallback(String name, String data) {
		migrationWebView.openUrl("javascript:" + name + "(" + toJsStringLiteral(data) + ")");
		hideLoading();
	}

	private static String toJsStringLiteral(String value) {
		return JSONObject.quote(value).replace("%", "\\u0025");
	}

	@Override
	public void requestStoragePermission() {
		// Request code 0. onRequestResult goes on to sendImageMessage with the launch intent,
		// while onPermissionsResult only shows the storage-denied toast.
		requestPermissions(0, new PermissionCallback() {
			@Override
			public void onRequestResult(int requestCode) {
				presenter.sendImageMessage(getIntent());
			}

			@Override
			public void onPermissionsResult(int requestCode, String[] permissions) {
				showToast2(getString(StringIds.denied_permission_storage), Toast.LENGTH_LONG);
			}
		}, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
	}

	@Override
	public void onBackPressed() {
		openMessageScreen();
		super.onBackPressed();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_migration);
	}
}
