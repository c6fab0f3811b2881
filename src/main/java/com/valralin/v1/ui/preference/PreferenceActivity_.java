/*
 * Launched subclass of PreferenceActivity that injects its presenter and calls initViews each time
 * the content view is set. onCreate swaps in this activity's own notifier, init_ registers the
 * activity with it, and each setContentView override then fires it, which lands in onViewChanged
 * and initViews. The earlier notifier is put back once super.onCreate returns.
 */
package com.valralin.v1.ui.preference;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The activity class that is launched. It injects the presenter and runs initViews after each
 * content change.
 */
public final class PreferenceActivity_
    extends PreferenceActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public PreferenceActivity_() {
    new HashMap<>();
  }

  private void init_(Bundle savedInstanceState) {
    setPresenter(PreferencePresenterImpl.create(this, null));
    // Registration goes to whichever notifier is current, which is onViewChangedNotifier_ because
    // onCreate swapped it in just before calling init_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection comes before super.onCreate, which sets the layout and so runs initViews.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring the earlier notifier keeps the swap limited to this onCreate.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifying after super means the new content is in place when initViews looks up its lists.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }
}
