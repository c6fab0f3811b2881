/*
 * Prepares the community detail activity before its base onCreate runs. It installs a presenter
 * built with this activity as context and reads the community id from the launching intent. Once
 * content is set, s1 triggers setupWebView. Replacing the intent re-reads the id.
 */
package com.valralin.v1.ui.main.community.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import l.a.a.b.a;
import l.a.a.b.b;
import l.a.a.b.c_2;

public final class CommunityDetailActivity_ extends CommunityDetailActivity
    implements a, b
{

    private final c_2 annotationHelper = new c_2();

    public CommunityDetailActivity_() {
        new HashMap<>();
    }

    private void initInjection(Bundle savedInstanceState) {
        // The presenter is set before super.onCreate and before setupWebView later calls
        // sendShareText on it.
        injectPresenter(CommunityDetailPresenterImpl.create(this, null));
        readExtras();
        c_2.b(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is handed back to c_2.c after super.onCreate returns, so
        // injection and the base onCreate both run between the two calls.
        c_2 previousNotifier = c_2.c(annotationHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousNotifier);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload calls annotationHelper.a with this only after the base
        // call, so the content is already in place.
        annotationHelper.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        annotationHelper.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        annotationHelper.a(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // communityId follows the newest intent, but keeps its old value when the new intent lacks
        // "openCommunity".
        readExtras();
    }

    @Override
    public void s1(a views) {
        setupWebView();
    }

    private void readExtras() {
        Bundle args = getIntent().getExtras();
        if (args!= null) {
            // A missing key leaves communityId untouched; a key present with a null value still
            // sets it to null.
            if (args.containsKey("openCommunity")) {
                communityId = args.getString("openCommunity");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches the whole activity window; the cast to T is unchecked, so a type mismatch
        // surfaces as ClassCastException where the caller assigns the result.
        return (T) findViewById(id);
    }
}
