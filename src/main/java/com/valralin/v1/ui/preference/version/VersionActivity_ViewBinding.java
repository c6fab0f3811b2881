/*
 * Binds VersionActivity's three TextView fields to views found under source and hooks the service
 * and privacy links to showAboutService and showAboutPrivacy. The constructor looks up each
 * required view by id, casts it, and installs debouncing listeners. It keeps both clickable views
 * so unbind can detach them. unbind clears fields and listeners and works once.
 */
package com.valralin.v1.ui.preference.version;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valralin.drawable.ViewIds;

public class VersionActivity_ViewBinding implements Unbinder {
    private VersionActivity target;
    /**
     * Kept only so unbind can remove the service link's listener.
     */
    private View view2793;
    /**
     * Kept only so unbind can remove the privacy link's listener.
     */
    private View view2792;

    @UiThread
    public VersionActivity_ViewBinding(final VersionActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the view is missing or
        // has the wrong type.
        target.version = Utils.findRequiredViewAsType(source, ViewIds.version_version, "field 'version'", TextView.class);
        view = Utils.findRequiredView(source, ViewIds.version_service, "field 'versionService' and method 'showAboutService'");
        target.versionService = Utils.castView(view, ViewIds.version_service, "field 'versionService'", TextView.class);
        view2793 = view;
        // A debouncing listener ignores taps that follow too quickly, so one quick double tap adds
        // one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAboutService();
            }
        });
        view = Utils.findRequiredView(source, ViewIds.version_privacy, "field 'versionPrivacy' and method 'showAboutPrivacy'");
        target.versionPrivacy = Utils.castView(view, ViewIds.version_privacy, "field 'versionPrivacy'", TextView.class);
        view2792 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAboutPrivacy();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VersionActivity target = this.target;
        // target is nulled on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.version = null;
        target.versionService = null;
        target.versionPrivacy = null;

        view2793.setOnClickListener(null);
        view2793 = null;
        view2792.setOnClickListener(null);
        view2792 = null;
    }
}
