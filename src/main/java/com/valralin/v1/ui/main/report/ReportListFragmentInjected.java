/*
 * Prepares the report screen before its base onCreate runs. It injects a tutorial helper and a
 * presenter, each built from the host activity and this fragment. It keeps the created root view
 * for id lookups, and once the view exists, s1 starts setupPager.
 */
package com.valralin.v1.ui.main.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import l.a.a.b.a;
import l.a.a.b.b;
import l.a.a.b.c_2;

import com.valralin.v1.ui.main.tutorial.ContextTutorialHelper;

public final class ReportListFragmentInjected extends ReportListFragment
    implements a, b
{

    private View contentView;
    private final c_2 annotationHelper = new c_2();

    public ReportListFragmentInjected() {
        new HashMap<>();
    }

    private void initInjection(Bundle savedInstanceState) {
        // Both are built before super.onCreate, while getActivity() already returns the attached
        // host.
        tutorialHelper = ContextTutorialHelper.create(getActivity(), this);
        injectPresenter(ReportListPresenterImpl.create(getActivity(), this));
        c_2.b(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is handed back to c_2.c after super.onCreate returns.
        c_2 previousNotifier = c_2.c(annotationHelper);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.c(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        // annotationHelper.a runs after the base onViewCreated, when contentView already holds the
        // root that internalFindViewById searches.
        annotationHelper.a(this);
    }

    @Override
    public void s1(a views) {
        setupPager();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null for every id while no view exists, before onCreateView or after
        // onDestroyView.
        return contentView == null ? null : (T) contentView.findViewById(id);
    }
}
