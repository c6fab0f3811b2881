package com.valralin.v1.ui.base.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import l.a.a.b.a;
import l.a.a.b.b;
import l.a.a.b.c_2;

/**
 * Subclass of the about dialog that wires it up at creation. It reads isService from the
 * arguments, then builds and attaches the presenter, all before super.onCreate. It holds the
 * inflated root view so views can be looked up by id, and it clears that reference when the view
 * is destroyed.
 */
public final class AboutDialogFragmentInjected extends AboutDialogFragment implements a, b {
  private View fragmentView;

  private final c_2 lifecycleHelper = new c_2();

  public AboutDialogFragmentInjected() {
    new HashMap<>();
  }

  private void injectPresenter(Bundle savedInstanceState) {
    // Arguments are read before the presenter is built, so isService is set by the time the texts
    // are filled.
    readArguments();
    AboutDialogPresenter $presenter = AboutDialogPresenterInjector.create(getActivity(), this);
    attachPresenter($presenter);
    c_2.b(this);
  }

  private void readArguments() {
    Bundle args = getArguments();
    // A missing bundle or key leaves isService false, which selects the privacy text.
    if (args != null) {
      if (args.containsKey("arg_is_service")) {
        isService = args.getBoolean("arg_is_service");
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swap in this fragment's notifier while injecting, then restore the previous one
    c_2 previousNotifier = c_2.c(lifecycleHelper);
    // Injection runs before super.onCreate, so the presenter is attached before the base class's
    // creation code runs.
    injectPresenter(savedInstanceState);
    super.onCreate(savedInstanceState);
    c_2.c(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    fragmentView = super.onCreateView(inflater, container, savedInstanceState);
    return fragmentView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Dropping the reference after the view is destroyed makes internalFindViewById return null
    // instead of searching a stale view tree.
    fragmentView = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    lifecycleHelper.a(this);
  }

  @Override
  public void s1(a listener) {
    // Filling the texts here rather than at construction means the bound TextViews exist when they
    // are written.
    updateTexts();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null whenever no view is currently inflated.
    return fragmentView == null ? null : (T) fragmentView.findViewById(id);
  }
}
