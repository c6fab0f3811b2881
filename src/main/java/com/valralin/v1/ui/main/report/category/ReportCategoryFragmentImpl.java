/*
 * Concrete category fragment that reads the page position argument and creates the presenter with
 * the fragment as its argument. It also keeps the inflated root view for id lookups. Dependencies
 * are injected in onCreate before the base onCreate runs, and the web view setup runs from s1.
 */
package com.valralin.v1.ui.main.report.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import l.a.a.b.a;
import l.a.a.b.b;
import l.a.a.b.c_2;

public final class ReportCategoryFragmentImpl extends ReportCategoryFragment implements a, b {
  private View contentView;
  private final c_2 scope = new c_2();
  private final Map<Class<?>, Object> extensions = new HashMap<>();

  private void injectDependencies(Bundle owner) {
    readArguments();
    injectPresenter(ReportCategoryPresenterImpl.create(getActivity(), this));
    c_2.b(this);
  }

  /**
   * With no arguments or no position key, pagePosition stays 0, which selects the curation page.
   */
  private void readArguments() {
    Bundle args = getArguments();
    if(args != null) {
      if(args.containsKey("arg_page_position")) {
        pagePosition = args.getInt("arg_page_position");
      }
    }
  }

  /**
   * Injection happens before super.onCreate so the presenter is already set when the base class
   * runs. The value saved in previousScope is passed back once creation is done.
   */
  @Override
  public void onCreate(Bundle owner) {
    final c_2 previousScope = c_2.c(this.scope);
    this.injectDependencies(owner);
    super.onCreate(owner);
    c_2.c(previousScope);
  }

  @Override
  public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle owner) {
    contentView = super.onCreateView(inflator, container, owner);
    return contentView;
  }

  /**
   * Clearing contentView makes internalFindViewById return null until a new view is created.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView = null;
  }

  @Override
  public void onViewCreated(View view, Bundle owner) {
    super.onViewCreated(view, owner);
    scope.a(this);
  }

  /**
   * Delegates to setupWebView, which needs the web view and placeholders already bound.
   */
  @Override
  public void s1(a hasViews) {
    setupWebView();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return contentView == null ? null : (T) contentView.findViewById(id);
  }
}
