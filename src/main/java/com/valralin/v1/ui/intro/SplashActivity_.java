/*
 * Prepares SplashActivity before its own onCreate: it attaches a presenter, reads the isV2 extra
 * and registers for view-change notices. Each setContentView overload notifies the listener, which
 * calls initStatusBar and so starts auto-login after the splash layout is inflated. The notifier
 * swap around super.onCreate makes the static registration land in this activity's own notifier.
 */
package com.valralin.v1.ui.intro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SplashActivity_
    extends SplashActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SplashActivity_() {
        new HashMap<>();
    }

    /**
     * The presenter must exist before super.onCreate, because setContentView there leads to
     * initStatusBar calling presenter.autoLogin.
     */
    private void init_(Bundle savedInstanceState) {
        attachPresenter(SplashPresenterInjected.create(this, null));
        getIntentExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void getIntentExtras() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        if (extras_!= null) {
            // A non-string value here reads as null, which means not V2.
            if (extras_.containsKey("isV2")) {
                this.isV2 = extras_.getString("isV2");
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
        // This runs after every setContentView, so setting content twice would start a second
        // login.
        initStatusBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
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
