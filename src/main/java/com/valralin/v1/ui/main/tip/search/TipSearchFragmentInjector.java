/*
 * Final subclass of TipSearchFragment that wires it up. In onCreate, before the base onCreate
 * runs, it builds both adapters and the presenter from the host activity, with this fragment as
 * the argument. It keeps the root view from onCreateView for lookups and passes the fragment to
 * lifecycleHelper once the view exists. s1 runs setupViews.
 */
package com.valralin.v1.ui.main.tip.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import l.a.a.b.a;
import l.a.a.b.b;
import l.a.a.b.c_2;

public final class TipSearchFragmentInjector extends TipSearchFragment implements a, b {

    private View contentView;

    private final c_2 lifecycleHelper = new c_2();

    public TipSearchFragmentInjector() {
        new HashMap<>();
    }

    private void initAdapters(Bundle savedInstanceState) {
        // getActivity is read during onCreate, so the fragment must already be attached to its
        // activity.
        historyAdapter = TipSearchAdapterFactory.create(getActivity(), this);
        hotAdapter = TipSearchAdapterFactory.create(getActivity(), this);
        injectPresenter(TipSearchPresenterFactory.create(getActivity(), this));
        c_2.b(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The adapters and presenter are created between the two c_2.c calls and before
        // super.onCreate. The first call's return value is passed back afterward.
        c_2 previousNotifier = c_2.c(lifecycleHelper);
        initAdapters(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so internalFindViewById can search it. After onDestroyView it is null and lookups
        // return null.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base onViewCreated, so the base setup of the view comes first.
        lifecycleHelper.a(this);
    }

    @Override
    public void s1(a hasViews) {
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView == null ? null : (T) contentView.findViewById(id);
    }
}
