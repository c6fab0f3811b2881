/*
 * Adds launch-time wiring to the report activity. On creation it attaches a presenter, copies
 * survey extras into the parent's fields and registers itself for view-changed notices. When the
 * parent's onCreate sets the layout, the overridden setContentView sends that notice, which calls
 * startSurvey, so the survey only loads after the extras are read.
 */
package com.valralin.v1.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportSurveyActivity_
    extends ReportSurveyActivity
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Map<Class<?>, Object> onViewChangedNotifierMap = new HashMap<Class<?>, Object>();

    private void init_(Bundle savedInstanceState) {
        attachPresenter(ReportSurveyPresenterInjector.create(this, null));
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void injectExtras_() {
        // Keys missing from the extras leave the fields at their current values instead of
        // clearing them.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("key_open_survey_url")) {
                surveyUrl = extras_.getString("key_open_survey_url");
            }
            if (extras_.containsKey("key_open_survey_report_type")) {
                reportType = extras_.getString("key_open_survey_report_type");
            }
            if (extras_.containsKey("isV2")) {
                v2Flag = extras_.getString("isV2");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The activity's own notifier is active only during init_ and the parent's onCreate, so
        // the registration in init_ goes to it; the previous notifier is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must run before super.onCreate, because startSurvey runs from inside the layout
        // call and needs surveyUrl and reportType already set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        startSurvey();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes the fields, but nothing here starts the survey again.
        injectExtras_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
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
