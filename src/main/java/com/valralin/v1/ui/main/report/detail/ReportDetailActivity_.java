/*
 * Concrete detail activity that creates the presenter, copies the intent extras into the report
 * fields and applies the theme, all before the base onCreate runs. s1 triggers setupToolbar. Every
 * setContentView overload passes the activity to the scope after the content is set.
 */
package com.valralin.v1.ui.main.report.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import l.a.a.b.a;
import l.a.a.b.b;
import l.a.a.b.c_2;

public final class ReportDetailActivity_
    extends ReportDetailActivity
    implements a, b
{


    private final c_2 scope = new c_2();
    private final Map<Class<?>, Object> extensions = new HashMap<>();

    /**
     * The order matters: applyTheme reads webViewTitle, so the extras must be read before it runs.
     */
    private void injectDependencies(android.os.Bundle owner) {

        injectPresenter(ReportDetailPresenterImpl.create(this, null));

        readExtras();

        c_2.b(this);

        applyTheme();
    }

    /**
     * Only keys that are present overwrite fields; missing keys keep their earlier values. A
     * missing extras bundle changes nothing.
     */
    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            if(extras.containsKey("openReportDetail")) {
                reportUrl = extras.getString("openReportDetail");
            }
            if(extras.containsKey("openWebViewTitle")) {
                webViewTitle = extras.getString("openWebViewTitle");
            }
            if(extras.containsKey("key_open_report_sample")) {
                reportSample = extras.getString("key_open_report_sample");
            }
            if(extras.containsKey("isV2")) {
                isV2 = extras.getString("isV2");
            }
        }
    }

    /**
     * Injection runs before super.onCreate, so the theme is set before the base class and the
     * setContentView call in onCreate build the views.
     */
    @Override public void onCreate(android.os.Bundle savedInstanceState) {
        final c_2 previousScope = c_2.c(this.scope);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousScope);
    }

    @Override public void s1(a hasViews) {
        setupToolbar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        scope.a(this);
    }

    /**
     * Reading the extras again updates the fields, but no new page is loaded here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    @Override public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        scope.a(this);
    }

    @Override public void setContentView(View view) {
        super.setContentView(view);
        scope.a(this);
    }

    /**
     * Plain activity lookup; it returns null if the id is not in the content view.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
