/*
 * Subclass that takes eventLogger from the shared event bus in its constructor. It reroutes
 * setCommentCount and updateDetail through UiThreadExecutor with zero delay, so callers on any
 * thread get the superclass logic run on the main thread. create builds the view in code and calls
 * onFinishInflate itself, because no layout inflation would call it.
 */
package com.valralin.v1.ui.views.toolbars;

import android.content.Context;

import event.SharedEventBus;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TipDetailToolBar_ extends TipDetailToolBar
    implements HasViews {


    private boolean hasInjected = false;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public TipDetailToolBar_(Context context) {
        super(context);
        initInjection();
    }

    /**
     * Returns the base type while the object is this subclass, so the UI-thread overrides still
     * apply.
     */
    public static TipDetailToolBar create(Context context) {
        TipDetailToolBar_ view = new TipDetailToolBar_(context);
        view.onFinishInflate();
        return view;
    }

    private void initInjection() {
        final OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(this.injector);
        eventLogger = SharedEventBus.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(injector);
    }

    // Runs on the UI thread
    @Override
    public void setCommentCount(final int count) {
        // Hands the superclass call to UiThreadExecutor under an empty id with no delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TipDetailToolBar_.super.setCommentCount(count);
            }
        }, 0);
    }

    // Runs on the UI thread
    @Override
    public void updateDetail(final String likeCount, final String liked, final String chatCount, final String shareCount, final int tipId) {
        // onShareAdded also reaches this override, so its update goes through the UI thread too.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The arguments are final captures, so the values run later are the ones passed
                // in.
                TipDetailToolBar_.super.updateDetail(likeCount, liked, chatCount, shareCount, tipId);
            }
        }, 0);
    }

    @Override
    public void onFinishInflate() {
        // Guards against a second notification if onFinishInflate is called again.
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
