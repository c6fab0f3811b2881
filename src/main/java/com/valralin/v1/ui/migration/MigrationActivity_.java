/*
 * Subclass that wires up MigrationActivity: it attaches a MigrationPresenterImpl, and every
 * setContentView overload fires a view-changed notice that runs checkLoginAndStart. During
 * onCreate its own notifier is made current, so the listener registration in init_ lands on it.
 * The previous notifier is restored afterwards.
 */
package com.valralin.v1.ui.migration;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MigrationActivity_ extends MigrationActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public MigrationActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // init_ must run before super.onCreate, because the superclass's setContentView call
        // triggers onViewChanged, which needs the presenter and the registered listener.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
    }

    @Override
    public void setContentView(final int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(final View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    private void init_(final Bundle savedInstanceState) {
        attachPresenter(MigrationPresenterImpl.create(this, null));
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(final HasViews hasViews) {
        super.checkLoginAndStart();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast, so a wrong type argument fails with ClassCastException where
        // the result is assigned.
        return (T) findViewById(id);
    }
}
