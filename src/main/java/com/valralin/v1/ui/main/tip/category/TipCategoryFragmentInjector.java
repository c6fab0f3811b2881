/*
 * Wires the tip category screen together. In onCreate it reads the arguments and builds the
 * adapter, item decoration and presenter before the base onCreate runs. It keeps the inflated root
 * view for view lookups and runs the recycler setup from s1.
 */
package com.valralin.v1.ui.main.tip.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import l.a.a.b.a;
import l.a.a.b.b;
import l.a.a.b.c_2;

public final class TipCategoryFragmentInjector extends TipCategoryFragment
    implements a, b {
  private View rootView7;

  private final c_2 viewBinder = new c_2();

  public TipCategoryFragmentInjector() {
    new HashMap<>();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    c_2 notifyChanges = c_2.c(viewBinder);

    // Runs before super.onCreate, so the adapter, decoration and presenter already exist when the
    // base fragment starts.
    initializeDependencies(savedInstanceState);

    super.onCreate(savedInstanceState);
    c_2.c(notifyChanges);
  }

  private void initializeDependencies(Bundle savedInstanceState) {
    readArguments();
    adapter = TipCategoryAdapterProvider.create(getActivity(),this);
    itemDecoration = TipItemDecorationProvider.create(getActivity(),this);
    TipCategoryPresenter _presenter = TipCategoryPresenterProvider.create(getActivity(),this);
    injectPresenter(_presenter);
    c_2.b(this);
  }

  /**
   * Each key is read only if present, so missing arguments leave their fields null; the page
   * position comes back as a Serializable and is cast to Integer.
   */
  private void readArguments() {
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey("arg_page_position")) {
        pagePosition = (java.lang.Integer) (java.lang.Integer)args.getSerializable("arg_page_position");
      }
      if (args.containsKey("arg_category_name")) {
        categoryName = args.getString("arg_category_name");
      }
      if (args.containsKey("arg_search_keyword")) {
        searchKeyword = args.getString("arg_search_keyword");
      }
      if (args.containsKey("arg_series_name")) {
        args.getString("arg_series_name");
      }
      if (args.containsKey("arg_series_id")) {
        seriesId = args.getString("arg_series_id");
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView7 = super.onCreateView(inflater, container, savedInstanceState);
    return rootView7;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    rootView7 = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewBinder.a(this);
  }

  /**
   * setupRecyclerView has no other caller here, so the grid setup and first load happen only when
   * s1 is invoked.
   */
  @Override
  public void s1(a viewChangedNotifier) {
    setupRecyclerView();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null once onDestroyView has cleared the root view.
    return rootView7 == null ? null : (T) rootView7.findViewById(id);
  }
}
