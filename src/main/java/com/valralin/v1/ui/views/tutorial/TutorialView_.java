/*
 * Subclass whose injection step only swaps its notifier in and back. create builds the view in
 * code and calls onFinishInflate, where the hasInjected flag allows a single notification to
 * view-changed listeners.
 */
package com.valralin.v1.ui.views.tutorial;

import android.content.Context;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TutorialView_ extends TutorialView
    implements HasViews {


    private boolean hasInjected = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public TutorialView_(Context context) {
        super(context);
        initInjection();
    }

    public static TutorialView create(Context context) {
        TutorialView_ view = new TutorialView_(context);
        view.onFinishInflate();
        return view;
    }

    private void initInjection() {
        final OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.replaceNotifier(injector);
    }

    @Override
    public void onFinishInflate() {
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
