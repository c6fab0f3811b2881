/*
 * Subclass that fills eventLogger and notificationManager from the shared event bus and user
 * session singletons inside the constructor and then calls initViews. The whole toolbar is
 * therefore built during construction, and onFinishInflate notifies the view-changed listeners
 * only once.
 */
package com.valralin.v1.ui.views.toolbars;

import android.content.Context;
import android.util.AttributeSet;

import com.valralin.v1.session.SharedUserSession;

import event.SharedEventBus;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainToolBar_ extends MainToolBar
    implements HasViews {


    private boolean hasInjected = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public MainToolBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjection();
    }

    private void initInjection() {
        // The instance's notifier is swapped in for the injection step and the previous one is put
        // back afterwards.
        final OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(this.injector);
        eventLogger = SharedEventBus.getInstance(getContext());
        notificationManager = SharedUserSession.getInstance(getContext());
        initViews();
        OnViewChangedNotifier.replaceNotifier(injector);
    }


    @Override
    public void onFinishInflate() {
        // The hasInjected flag makes sure listeners are notified only on the first
        // onFinishInflate.
        if (!this.hasInjected) {
            this.hasInjected = true;
            this.injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
