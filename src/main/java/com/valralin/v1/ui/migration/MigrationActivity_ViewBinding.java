/*
 * Binds migrationWebView from the given source view and clears it again on unbind.
 */
package com.valralin.v1.ui.migration;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valralin.drawable.ViewIds;
import com.valralin.v1.ui.views.web.SolWebView;

public class MigrationActivity_ViewBinding implements Unbinder {

	private MigrationActivity target;

	@UiThread
	public MigrationActivity_ViewBinding(MigrationActivity target, View source) {
		this.target = target;

		// This throws when no view has that id or the view is not a SolWebView, so binding fails
		// early.
		target.migrationWebView = Utils.findRequiredViewAsType(source, ViewIds.migration_webview, "field 'migrationWebView'", SolWebView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MigrationActivity target = this.target;
		// A second unbind throws, because the first one clears the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.migrationWebView = null;
	}
}
