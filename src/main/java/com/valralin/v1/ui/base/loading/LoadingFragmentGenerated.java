/*
 * Concrete fragment that wires up LoadingFragment. During onCreate it builds a
 * LoadingPresenterInjector from the hosting activity and attaches it before the base onCreate
 * runs. It keeps the root view returned by onCreateView for id lookups and hands itself to
 * helper.a after onViewCreated. s1 runs initViews. contentView is cleared in onDestroyView, so
 * lookups return null until a new view is created.
 */
package com.valralin.v1.ui.base.loading;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import l.a.a.b.a;
import l.a.a.b.b;
import l.a.a.b.c_2;

public final class LoadingFragmentGenerated
    extends LoadingFragment
    implements a, b {
  private final c_2 helper = new c_2();

  private View contentView;

  public LoadingFragmentGenerated() {
    super();
    new HashMap();
  }

  private void injectDependencies(Bundle savedInstanceState) {
    // The presenter is created with this fragment as its data object and attached before
    // super.onCreate, so the base class already has it during creation.
    this.attachPresenter(LoadingPresenterInjector.create(this.getActivity(), this));
    c_2.b(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection sits between the two c_2.c calls; the value returned by the first call is passed
    // back to the second once super.onCreate returns.
    c_2 previousNotifier = c_2.c(this.helper);
    this.injectDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    c_2.c(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    this.contentView = super.onCreateView(inflater, container, savedInstanceState);
    return this.contentView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.contentView = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.helper.a(this);
  }

  @Override
  public void s1(a hasViews) {
    this.initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null when there is no view, for example before onCreateView or after onDestroyView,
    // rather than searching a detached hierarchy.
    return contentView == null ? null : (T) contentView.findViewById(id);
  }
}
