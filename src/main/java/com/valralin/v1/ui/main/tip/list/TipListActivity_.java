/*
 * Final subclass of TipListActivity that wires it up. Before the base onCreate runs, it injects a
 * presenter from TipListPresenterFactory and copies the three string extras into the inherited
 * fields. Each setContentView overload passes the activity to presenterHelper once the content is
 * set. s1 runs showFragment, and internalFindViewById looks views up on the activity itself.
 */
package com.valralin.v1.ui.main.tip.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import l.a.a.b.a;
import l.a.a.b.b;
import l.a.a.b.c_2;

public final class TipListActivity_ extends TipListActivity implements a, b {

    private final c_2 presenterHelper = new c_2();

    public TipListActivity_() {
        new HashMap<>();
    }

    private void initActivity(Bundle savedInstanceState) {
        // The presenter is built with a null argument, so its EventHelper is created with null as
        // the second value.
        injectPresenter(TipListPresenterFactory.create(this, null));
        injectExtras_();
        c_2.b(this);
    }

    private void injectExtras_() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_.getExtras();
        // A key that is missing leaves its field unchanged. So after setIntent with a new intent
        // that has only arg_series_name, an earlier searchKeyword or categoryName stays set and
        // still wins the title order.
        if (extras_!= null) {
            if (extras_.containsKey("arg_search_keyword")) {
                searchKeyword = extras_.getString("arg_search_keyword");
            }
            if (extras_.containsKey("arg_series_name")) {
                seriesName = extras_.getString("arg_series_name");
            }
            if (extras_.containsKey("arg_category_name")) {
                categoryName = extras_.getString("arg_category_name");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initActivity and super.onCreate run between the two c_2.c calls. The value returned by
        // the first call is passed back in the second.
        c_2 previousNotifier = c_2.c(presenterHelper);
        initActivity(savedInstanceState);
        // Fields and presenter are set before super.onCreate because TipListActivity.onCreate
        // calls setContentView. That call is overridden here and hands the activity to
        // presenterHelper.
        super.onCreate(savedInstanceState);
        c_2.c(previousNotifier);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        presenterHelper.a(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras keeps the fields in step with the replaced intent. It does not run
        // showFragment again.
        injectExtras_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        presenterHelper.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        presenterHelper.a(this);
    }

    @Override
    public void s1(a hasViews) {
        showFragment();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a caller that expects the wrong view type gets a
        // ClassCastException where the result is assigned.
        return (T) findViewById(id);
    }
}
