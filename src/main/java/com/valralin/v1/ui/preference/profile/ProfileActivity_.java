/*
 * Subclass that wires the presenter, intent extras and view-change callbacks around
 * ProfileActivity. onCreate installs this instance's notifier, injects the presenter and reads
 * isV2 before the parent's onCreate, then restores the previous notifier. Each setContentView
 * variant notifies after the layout is set, and the listener calls setupViews, so views are
 * configured as soon as content exists.
 */
package com.valralin.v1.ui.preference.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileActivity_ extends ProfileActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public ProfileActivity_()
    {
        new HashMap<>();
    }

    private void init_(Bundle savedInstanceState)
    {
        // The activity itself serves as context; no root fragment is given.
        injectPresenter(ProfilePresenterInjected.newInstance(this, null));
        injectExtras_();
        // Registers on the static current notifier, which onCreate has just swapped to this
        // instance's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void injectExtras_()
    {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When the key is absent the field keeps its previous value.
            if (extras.containsKey("isV2")) {
                isV2 = extras.getString("isV2");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        // Must precede super.onCreate, because the parent's setContentView triggers setupViews,
        // which needs the presenter and isV2 already in place.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        setupViews();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent)
    {
        super.setIntent(newIntent);
        // Re-reads extras so isV2 follows a replacement intent.
        injectExtras_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the caller decides the view type.
        return (T) findViewById(id);
    }
}
