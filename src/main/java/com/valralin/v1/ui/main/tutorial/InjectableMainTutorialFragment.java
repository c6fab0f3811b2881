/*
 * MainTutorialFragment subclass that creates and attaches its presenter during onCreate and keeps
 * the inflated root view for id lookups. injectionHelper is handed to l.a.a.b.c_2.c before
 * presenter creation and super.onCreate, and the value that call returned is passed back
 * afterwards; injectionHelper.a(this) runs once the view exists. The s1 callback turns on the
 * tutorial window, and internalFindViewById searches only the current root, returning null once
 * the view is destroyed.
 */
package com.valralin.v1.ui.main.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * {@link MainTutorialFragment} that injects its presenter and forwards view-change notifications.
 */
public final class InjectableMainTutorialFragment extends MainTutorialFragment
    implements l.a.a.b.a, l.a.a.b.b {
  private final l.a.a.b.c_2 injectionHelper = new l.a.a.b.c_2();
  private View contentView2;

  public InjectableMainTutorialFragment() {
    new HashMap<>();
  }

  private void injectPresenter(Bundle savedState) {
    // The presenter is created and bound before super.onCreate runs, so BaseFragment already has
    // it when its own onCreate executes.
    bindPresenter(TutorialPresenterFactory.create(getActivity(), this));
    l.a.a.b.c_2.b(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    l.a.a.b.c_2 previousNotifier = l.a.a.b.c_2.c(injectionHelper);
    injectPresenter(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Passes back the value returned at the start of onCreate, keeping the calls around injection
    // and super.onCreate paired.
    l.a.a.b.c_2.c(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return contentView2 = super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared after super.onDestroyView so internalFindViewById returns null instead of searching
    // a detached view.
    contentView2 = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    injectionHelper.a(this);
  }

  @Override
  public void s1(l.a.a.b.a views) {
    prepareTutorialWindow();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return contentView2 == null ? null : (T) contentView2.findViewById(id);
  }
}
