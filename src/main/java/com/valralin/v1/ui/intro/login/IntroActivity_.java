/*
 * Performs injection for IntroActivity. Before super.onCreate it installs the presenter, reads the
 * key_intro_already extra and registers itself on a private view notifier. Each setContentView
 * override fires that notifier, so the layout set in IntroActivity.onCreate triggers onViewChanged
 * and thus initWebView.
 */
package com.valralin.v1.ui.intro.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IntroActivity_ extends IntroActivity
    implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> world_ = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is swapped in only for the duration of onCreate, so
    // registerOnViewChangedListener attaches to this activity's notifier; the previous one is
    // restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    initInjections(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void initInjections(Bundle savedInstanceState) {
    injectPresenter(InjectedLoginPresenter.create(this, null));

    readIntentExtras();

    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  private void readIntentExtras() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null) {
      if (extras_.containsKey("key_intro_already")) {
        this.alreadyIntro = extras_.getBoolean("key_intro_already");
      }
    }
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    initWebView();
  }

  @Override
  public void setIntent(Intent intent) {
    super.setIntent(intent);
    // A replaced intent updates alreadyIntro from its extras, but initWebView is not run again
    // here.
    readIntentExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    notifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    notifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    notifier.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }
}
