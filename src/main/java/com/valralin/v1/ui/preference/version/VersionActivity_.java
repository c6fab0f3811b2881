/*
 * Wires the presenter and toolbar into VersionActivity. onCreate makes its own view-change
 * notifier current and creates the presenter with VersionPresenterInjector. It then registers
 * itself as a listener, runs the parent onCreate, and restores the previous notifier. Every
 * setContentView overload notifies after setting content, and onViewChanged then calls
 * setupToolbar.
 */
package com.valralin.v1.ui.preference.version;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VersionActivity_ extends VersionActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier _viewNotifier = new OnViewChangedNotifier();

    private void InjectPresenter(Bundle bundle) {
        attachPresenter(VersionPresenterInjector.create(this, null));
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public VersionActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier emblemParent = OnViewChangedNotifier.replaceNotifier(_viewNotifier);
        // Registering while _viewNotifier is current ties this listener to it, so the parent's
        // setContentView call leads to setupToolbar.
        InjectPresenter(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the old notifier back keeps later registrations off this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(emblemParent);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupToolbar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        _viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        _viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        _viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
