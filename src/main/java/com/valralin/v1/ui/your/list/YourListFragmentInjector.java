/*
 * Fills the fragment's fields and hooks its lifecycle. onCreate reads the return event code and
 * report from arguments, then creates the adapter and presenter before the base onCreate runs. The
 * inflated root view is kept until onDestroyView so internalFindViewById can search it.
 * initRecyclerView runs from s1.
 */
package com.valralin.v1.ui.your.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import l.a.a.b.a;
import l.a.a.b.b;
import l.a.a.b.c_2;

public final class YourListFragmentInjector extends YourListFragment implements a, b {
  private View rootView;

  private final c_2 lifecycleHelper = new c_2();

  public YourListFragmentInjector() {
    new HashMap<>();
  }

  /**
   * Arguments are read first, and the adapter and presenter both receive the hosting activity as
   * context.
   */
  private void initInjection(Bundle savedInstanceState) {
    readArguments();
    presenter2 = YourListAdapterImpl.create(getActivity(), this);
    injectPresenter(YourListPresenterImpl.create(getActivity(), this));
    c_2.b(this);
  }

  private void readArguments() {
    final Bundle args = getArguments();
    // Both keys are optional; an absent one leaves its field null, and a null report is passed
    // straight to loadYours.
    if (args != null) {
      if (args.containsKey("key_return_event_code")) {
        this.returnEventCode = args.getString("key_return_event_code");
      }
      if (args.containsKey("key_report")) {
        this.report = args.getString("key_report");
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 0, the one onItemAdded uses, reaches handleAddYourResult.
    if(requestCode == 0) {
          handleAddYourResult(resultCode, data);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // swap in this fragment's notifier while injecting, then restore the previous one
    c_2 previousNotifier = c_2.c(lifecycleHelper);
    // Must come before super.onCreate so presenter and presenter2 are already set when the base
    // fragment's onCreate runs.
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    c_2.c(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    lifecycleHelper.a(this);
  }

  @Override
  public void s1(a hasViews) {
    initRecyclerView();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView.
    return rootView == null ? null : (T) rootView.findViewById(id);
  }
}
