/*
 * Concrete dialog fragment that wires TutorialDialogFragment. In onCreate it reads the description
 * argument and binds a presenter from TutorialDialogPresenterFactory before super.onCreate runs.
 * It keeps the created view so internalFindViewById can look up children. After onViewCreated it
 * passes itself to componentManager, and s1, when called, runs setupViews.
 */
package com.valralin.v1.ui.main.tutorial.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public final class TutorialDialogFragmentInjector extends TutorialDialogFragment implements l.a.a.b.a, l.a.a.b.b {
  private View dialogView2;

  private final l.a.a.b.c_2 componentManager = new l.a.a.b.c_2();

  private final Map<Object, Object> dependencies = new HashMap<Object, Object>();

  public TutorialDialogFragmentInjector() {
  }

  private void initInjection(Bundle savedInstanceState) {
    readArguments();
    this.bindPresenter(TutorialDialogPresenterFactory.create((getActivity()), this));
    l.a.a.b.c_2.b(this);
  }

  /**
   * A missing bundle or key leaves tutorialDescription unchanged, which is null by default.
   */
  private void readArguments() {
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey("key_tutorial_description")) {
        tutorialDescription = args.getString("key_tutorial_description");
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The value returned here is passed back once super.onCreate finishes, so argument reading,
    // presenter binding and super.onCreate all run between the two calls.
    l.a.a.b.c_2 previousManager = l.a.a.b.c_2.c(componentManager);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    l.a.a.b.c_2.c(previousManager);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return dialogView2 = super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    dialogView2 = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    componentManager.a(this);
  }

  @Override
  public void s1(l.a.a.b.a host) {
    setupViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView runs or after onDestroyView clears the view; the cast to T
    // is unchecked.
    return dialogView2 == null ? null : (T) dialogView2.findViewById(id);
  }
}
