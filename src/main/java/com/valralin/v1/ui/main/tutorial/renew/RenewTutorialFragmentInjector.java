/*
 * Concrete fragment that wires RenewTutorialFragment. In onCreate it reads the url and type
 * arguments and binds a presenter from RenewTutorialPresenterFactory before super.onCreate runs.
 * It keeps the created view for internalFindViewById. After onViewCreated it passes itself to
 * componentManager, and s1, when called, runs initWebView.
 */
package com.valralin.v1.ui.main.tutorial.renew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public final class RenewTutorialFragmentInjector extends RenewTutorialFragment implements l.a.a.b.a, l.a.a.b.b {
  private View view;

  private final l.a.a.b.c_2 componentManager = new l.a.a.b.c_2();

  private final Map<Object, Object> dependencies = new HashMap<Object, Object>();

  public RenewTutorialFragmentInjector() {
  }

  private void initInjection(Bundle savedInstanceState) {
    readArguments();
    this.bindPresenter(RenewTutorialPresenterFactory.create((getActivity()), this));
    l.a.a.b.c_2.b(this);
  }

  /**
   * Each key is read on its own; a missing bundle or key leaves that field unchanged, null by
   * default.
   */
  private void readArguments() {
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey("arg_tutorial_url")) {
        url = args.getString("arg_tutorial_url");
      }
      if (args.containsKey("arg_tutorial_type")) {
        type = args.getString("arg_tutorial_type");
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The returned value is passed back after super.onCreate, so argument reading, presenter
    // binding and super.onCreate all run between the two calls.
    l.a.a.b.c_2 previousManager = l.a.a.b.c_2.c(componentManager);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    l.a.a.b.c_2.c(previousManager);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return view = super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    view = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    componentManager.a(this);
  }

  @Override
  public void s1(l.a.a.b.a host) {
    initWebView();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Null before onCreateView runs or after onDestroyView clears view.
    return view == null ? null : (T) view.findViewById(id);
  }
}
