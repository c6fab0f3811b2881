/*
 * Wires AnalyzeActivity before it runs. onCreate sets the presenter and copies the key_your_id,
 * key_type and key_params extras into the inherited fields, and only then lets the parent onCreate
 * lay out the screen. Each setContentView variant passes the activity to viewInjector after the
 * content is set, and the s1 override starts the analysis.
 */
package com.valralin.ui.report.analyze;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import l.a.a.b.a;
import l.a.a.b.b;
import l.a.a.b.c_2;

public final class AnalyzeActivity_
        extends AnalyzeActivity
        implements a, b
{
    private final c_2 viewInjector = new c_2();
    
    public AnalyzeActivity_() {
        new HashMap<Class,Object>();
    }
    
    private void initInjection(Bundle savedInstanceState) {
        initPresenter(AnalyzePresenterInjector.create(this, null));
        readIntentExtras();
        c_2.b(this);
    }
    
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is read only when present, so a later intent that lacks a key keeps the
            // earlier value.
            if (extras_.containsKey("key_your_id")) {
                this.yourId = extras_.getString("key_your_id");
            }
            if (extras_.containsKey("key_type")) {
                this.type = extras_.getString("key_type");
            }
            if (extras_.containsKey("key_params")) {
                this.params = extras_.getString("key_params");
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is restored after super.onCreate, so the swap spans only the
        // injection and the parent's layout setup.
        c_2 previousNotifier = c_2.c(viewInjector);
        // Must come before super.onCreate, whose setContentView call reaches viewInjector with the
        // presenter and fields already in place.
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousNotifier);
    }
    
    @Override
    public void s1(a hasViews) {
        showAnalyzingFragment();
    }
    
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.a(this);
    }
    
    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading after the swap keeps the fields in step with the new intent's extras.
        super.setIntent(newIntent);
        readIntentExtras();
    }
    
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.a(this);
    }
    
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewInjector.a(this);
    }
    

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
