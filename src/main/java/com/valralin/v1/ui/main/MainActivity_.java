/*
 * Wires MainActivity into AndroidAnnotations: it creates the nav adapter, tutorial helper and
 * presenter before the parent onCreate, calls initViews whenever content is set, and runs
 * showLockScreen on the UI thread. onCreate swaps in this activity's own view-change notifier
 * while dependencies are injected and the parent sets its layout, then restores the previous
 * notifier.
 */
package com.valralin.v1.ui.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valralin.v1.ui.main.tutorial.ContextTutorialHelper;

import java.util.HashMap;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ extends MainActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    public MainActivity_() {
        new HashMap<Class<?>, Object>();
    }

    private void initDependencies(Bundle bundle) {
        // All three must exist before super.onCreate, because its setContentView leads to
        // initViews, which uses navMenuAdapter in setupNavMenu and then the presenter.
        navMenuAdapter = MainNavAdapterImpl.create(this,null);
        tutorialHelper = ContextTutorialHelper.create(this,null);
        initPresenter(MainPresenterImpl.create(this,null ));
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void showLockScreen() {
        // Posted through UiThreadExecutor with an empty id and zero delay, so a caller on any
        // thread opens the lock screen on the UI thread.
        UiThreadExecutor.runTask("",new Runnable() {
            @Override
            public void run() {
                MainActivity_.super.showLockScreen();
            }
        },0);
    }

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        initDependencies(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
