/*
 * Subclass that wires up LockActivity at creation. onCreate installs its own view-change notifier,
 * creates the keypad adapter and presenter, and reads the lock-mode extra, all before calling
 * super, then restores the previous notifier. Every setContentView overload notifies that
 * notifier, which calls back onViewChanged and so runs initViews once the layout is in place.
 * setIntent re-reads the extra, so a new intent updates isLockMode.
 */
package com.valralin.v1.ui.preference.lock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LockActivity_
    extends LockActivity
    implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

  public LockActivity_() {
    new HashMap<>();
  }

  private void injectDependencies(Bundle savedInstanceState) {
    // The adapter and presenter are created before super.onCreate, because initViews uses both as
    // soon as setContentView runs inside it.
    keypadAdapter = LockKeypadAdapterImpl.create(this, null);
    setPresenter(LockPresenterImpl.create(this, null));
    readIntentExtras();
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  private void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      // Without this key, isLockMode keeps its current value, which is false for a new instance.
      if (extras_.containsKey("key_islock")) {
        isLockMode = extras_.getBoolean("key_islock");
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is put back after super.onCreate, so only view changes made during
    // creation reach this activity's lifecycleHelper.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
    injectDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    lifecycleHelper.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readIntentExtras();
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    lifecycleHelper.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    lifecycleHelper.notifyViewChanged(this);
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
