/*
 * Prepares OpenWebActivity before its own onCreate: it attaches a presenter, copies the string
 * intent extras into the option fields, and registers for view-change notices. Every
 * setContentView overload notifies the listener, which runs setupViews right after the layout is
 * inflated. The notifier swap around super.onCreate makes the static registration land in this
 * activity's own notifier, and the previous notifier is restored afterward.
 */
package com.valralin.v1.ui.base.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OpenWebActivity_
    extends OpenWebActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public OpenWebActivity_() {
        new HashMap<>();
    }

    /**
     * Order matters. applyTheme reads title and transparent, so the extras must be read first, and
     * all of this must come before super.onCreate so the theme and fade flags are already in place
     * there.
     */
    private void init_(Bundle savedInstanceState) {
        attachPresenter(OpenWebPresenterInjected.create(this, null));
        getIntentExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        applyTheme();
    }

    /**
     * Only keys that are present overwrite fields; a null extras Bundle leaves every field
     * untouched. Values are read with getString, so a non-string value under a key reads as null,
     * which later parses as false.
     */
    private void getIntentExtras() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("openWebView")) {
                this.openWebUrl = extras_.getString("openWebView");
            }
            if (extras_.containsKey("openWebViewTitle")) {
                this.title = extras_.getString("openWebViewTitle");
            }
            if (extras_.containsKey("openWebViewClose")) {
                this.showClose = extras_.getString("openWebViewClose");
            }
            if (extras_.containsKey("openWebViewBackPressed")) {
                this.reloadOnBackPressed = extras_.getString("openWebViewBackPressed");
            }
            if (extras_.containsKey("openWebViewBackKeyPressed")) {
                this.handleBackKey = extras_.getString("openWebViewBackKeyPressed");
            }
            if (extras_.containsKey("openWebViewTransparent")) {
                this.transparent = extras_.getString("openWebViewTransparent");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // This fires after every setContentView call, so setting content again reruns setupViews
        // and reloads the URL.
        setupViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent updates the options, but keys missing from the new intent keep
        // their old values.
        getIntentExtras();
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
