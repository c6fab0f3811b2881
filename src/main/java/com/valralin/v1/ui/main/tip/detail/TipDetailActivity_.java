/*
 * Generated subclass that wires the activity before its layout exists and moves bridge callbacks
 * onto the UI thread. onCreate installs its own view notifier, sets the presenter, reads the URL
 * extras and registers itself, and only then runs the parent onCreate. The parent's setContentView
 * fires the notifier, which calls onViewChanged and so loadContent, with presenter and URLs
 * already set. The previous notifier is restored afterwards.
 */
package com.valralin.v1.ui.main.tip.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TipDetailActivity_ extends TipDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public TipDetailActivity_() {
        // The map is created and dropped at once, with no effect on the instance.
        new HashMap<>();
    }

    private void initFromBundle(Bundle savedInstanceState) {
        // No extra argument is passed, so the presenter's event helper is created with a null
        // argument.
        injectPresenter(TipDetailPresenterInjector.create(this, null));
        restoreExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void restoreExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Keys that are missing leave their field null, which is what lets loadContent choose
        // between the URL kinds.
        if (extras_!= null) {
            if (extras_.containsKey("key_tip_comment_url")) {
                this.commentUrl = extras_.getString("key_tip_comment_url");
            }
            if (extras_.containsKey("key_tip_detail_url")) {
                this.detailUrl = extras_.getString("key_tip_detail_url");
            }
            if (extras_.containsKey("key_tip_detail_url_link")) {
                this.detailUrlLink = extras_.getString("key_tip_detail_url_link");
            }
        }
    }

    @Override
    public void updateTipState(final String nLike, final String nHeart, final String nComment, final String chatCount, final String nShare) {
        // Bridge methods are invoked by the web view off the main thread, so the view updates are
        // queued to the UI thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TipDetailActivity_.super.updateTipState(nLike, nHeart, nComment, chatCount, nShare);
                }
            }, 0L);
    }

    @Override
    public void showTutorial() {
        UiThreadExecutor.runTask("", new Runnable() {
                @Override
                public void run() {
                    TipDetailActivity_.super.showTutorial();
                }
            }, 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap lasts only for this onCreate, so views set up here report to this activity's
        // notifier and not to whatever was active before.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        initFromBundle(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies, so every layout change calls loadContent again.
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // A new intent replaces the URL fields but does not reload the page by itself.
        restoreExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.loadContent();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
