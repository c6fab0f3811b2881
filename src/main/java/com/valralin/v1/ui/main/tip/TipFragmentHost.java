/*
 * Concrete TipFragment that supplies its collaborators and keeps track of its root view. onCreate
 * injects the tutorial helper and the presenter before super.onCreate, so the base class already
 * has a presenter. onCreateView stores the root that internalFindViewById searches, and
 * onDestroyView clears it. s1 runs initPager.
 */
package com.valralin.v1.ui.main.tip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valralin.v1.ui.main.tutorial.ContextTutorialHelper;

import java.util.HashMap;

public final class TipFragmentHost extends TipFragment
    implements l.a.a.b.a, l.a.a.b.b {
  private View rootView6;
  private final l.a.a.b.c_2 viewChangedNotifier_ = new l.a.a.b.c_2();
  public TipFragmentHost() {
    new HashMap<>();
  }
  private void injectComponents(Bundle savedInstanceState) {
    tutorial = ContextTutorialHelper.create(getActivity(), this);
    // The presenter gets the activity as its context and this fragment as its owner.
    injectPresenter(TipPresenterImpl.create(getActivity(), this));
    l.a.a.b.c_2.b(this);
  }
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The value returned here is passed back after super.onCreate, which brackets injection and
    // base creation.
    l.a.a.b.c_2 previousNotifier = l.a.a.b.c_2.c(viewChangedNotifier_);
    injectComponents(savedInstanceState);
    super.onCreate(savedInstanceState);
    l.a.a.b.c_2.c(previousNotifier);
  }
  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    View _view = super.onCreateView(inflater, container, savedInstanceState);
    rootView6  = _view;
    return _view;
  }
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView6  = null;
  }
  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewChangedNotifier_.a(this);
  }
  // Views are bound; set up the pager
  @Override
  public void s1(l.a.a.b.a hasViews) {
    initPager();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView.
    return rootView6 == null ? null : (T) rootView6.findViewById(id);
  }
}
