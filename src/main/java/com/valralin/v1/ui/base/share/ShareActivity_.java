/*
 * Concrete activity that creates ShareActivity's adapter and presenter, reads the share data and
 * image path from the intent, and then lets the base onCreate run. Each setContentView overload
 * hands the activity to helper.a after the content is set, and s1 runs setupViews, so view setup
 * happens only once a layout exists. setIntent reads the extras again.
 */
package com.valralin.v1.ui.base.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import l.a.a.b.a;
import l.a.a.b.b;
import l.a.a.b.c_2;

public final class ShareActivity_
    extends ShareActivity
    implements a, b {
  private final c_2 helper = new c_2();

  public ShareActivity_() {
    super();
    new HashMap();
  }

  private void injectDependencies(Bundle savedInstanceState) {
    // The adapter and presenter get a null data object. The intent extras are read right after
    // them and still before super.onCreate, so both fields are set before setupViews.
    this.adapter = ShareAdapterInjector.create(this, null);
    this.attachPresenter(SharePresenterInjector.create(this, null));
    this.readIntentExtras();
    c_2.b(this);
  }

  private void readIntentExtras() {
    Bundle extras = getIntent().getExtras();
    // With no extras, shareData and transitionImage keep their current values, which are null on
    // first creation; a null transitionImage selects the no-image layout.
    if (extras == null) {
      return;
    }

    // The containsKey checks keep earlier values when a new intent passed to setIntent lacks a
    // key.
    if (extras.containsKey("key_share_data")) {
      shareData = extras.getString("key_share_data");
    }

    if (extras.containsKey("key_transition_image")) {
      transitionImage = extras.getString("key_transition_image");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection sits between the two c_2.c calls; the value returned by the first call is passed
    // back to the second once super.onCreate returns.
    c_2 previousNotifier = c_2.c(this.helper);
    this.injectDependencies(savedInstanceState);
    super.onCreate(savedInstanceState);
    c_2.c(previousNotifier);
  }

  @Override
  public void setContentView(int layoutResId) {
    super.setContentView(layoutResId);
    this.helper.a(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    this.readIntentExtras();
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    this.helper.a(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    this.helper.a(this);
  }

  @Override
  public void s1(a hasViews) {
    this.setupViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Searches the whole activity window, while the loading fragment searches only its saved root
    // view.
    return (T) findViewById(id);
  }
}
