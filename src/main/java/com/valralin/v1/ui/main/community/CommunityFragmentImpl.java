/*
 * Wires CommunityFragment into the AndroidAnnotations view lifecycle. In onCreate it creates and
 * binds the presenter, and it registers this fragment for view-change notices on its own notifier.
 * After each onViewCreated that notifier calls onViewChanged, which runs setupWebView. The
 * inflated view is kept between onCreateView and onDestroyView so internal view lookups work only
 * during that span.
 */
package com.valralin.v1.ui.main.community;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommunityFragmentImpl extends CommunityFragment implements HasViews, OnViewChangedListener {
  private View contentView;

  private final OnViewChangedNotifier lifecycleBinder = new OnViewChangedNotifier();

  public CommunityFragmentImpl() {
    new HashMap<String, View>();
  }

  private void injectDependencies(Bundle savedInstanceState) {
    bindPresenter(CommunityPresenterImpl.create(getActivity(), this));
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this fragment's notifier so the registration in injectDependencies lands on it,
    // then restores the previous notifier after super.onCreate.
    OnViewChangedNotifier currentBinder = OnViewChangedNotifier.replaceNotifier(lifecycleBinder);
    // Runs before super.onCreate, so the presenter is bound when the base fragment starts.
    injectDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(currentBinder);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return contentView = super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged and so setupWebView each time a view is created, including after the
    // view is destroyed and rebuilt.
    lifecycleBinder.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    setupWebView();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Outside the created-view span the lookup returns null instead of searching a stale view.
    return contentView == null ? null : (T) contentView.findViewById(id);
  }
}
