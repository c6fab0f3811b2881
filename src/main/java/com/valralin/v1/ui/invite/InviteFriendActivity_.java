/*
 * Wires InviteFriendActivity into AndroidAnnotations: it creates the presenter and calls
 * setupViews whenever content is set. onCreate swaps in this activity's own view-change notifier,
 * registers this activity on it along with the presenter, and runs the parent onCreate, whose
 * setContentView fires the notification. It then restores the previous notifier.
 */
package com.valralin.v1.ui.invite;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InviteFriendActivity_ extends InviteFriendActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

    public InviteFriendActivity_() {
        new HashMap<Class<?>, Object>();
    }

    private void injectDependencies(Bundle bundle) {
        initPresenter(InviteFriendPresenter_.newInstance(this, null));
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
        // Must run between the two replaceNotifier calls, because registerOnViewChangedListener
        // adds to the current notifier. The presenter must also exist before setupViews calls
        // loadProfile.
        injectDependencies(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupViews();
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        // Each setContentView variant notifies only after the content is in place, so setupViews
        // runs once per call.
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
