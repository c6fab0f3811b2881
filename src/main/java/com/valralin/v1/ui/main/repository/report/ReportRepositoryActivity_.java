/*
 * Activity subclass that supplies the dependencies and startup order the base screen relies on.
 * Inside onCreate, before the parent's onCreate runs, it creates the adapter and presenter, reads
 * the "isV2" extra and registers itself with a notifier installed just for that call; the previous
 * notifier is restored afterwards. Each setContentView variant then fires that notifier, whose
 * callback runs initViews, so views are set up only once the layout exists.
 */
package com.valralin.v1.ui.main.repository.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportRepositoryActivity_
    extends ReportRepositoryActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ReportRepositoryActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        adapter = ReportRepositoryAdapterBuilder.create(this, null);
        bindPresenter(ReportRepositoryPresenterBuilder.create(this, null));
        readIntentExtras();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent has its extras read again. If it lacks "isV2", the earlier value is kept.
        readIntentExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initViews();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Only a present key overwrites isV2Flag. Bundle.getString yields null when the stored
            // value is not a String.
            if (extras_.containsKey("isV2")) {
                isV2Flag = ((String) extras_.getString("isV2"));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets HasViews callers find views through the activity. The cast is unchecked.
        return (T) findViewById(id);
    }
}
