/*
 * Builds the screen's adapter and presenter with this activity as context and reads the isV2
 * extra. All of this happens in init_ before super.onCreate, so they exist when the layout is set.
 * Each setContentView overload then passes the activity to lifecycleHelper, and s1 runs
 * setupViews.
 */
package com.valralin.v1.ui.main.repository.tip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import l.a.a.b.a;
import l.a.a.b.b;
import l.a.a.b.c_2;

public final class TipRepositoryActivity_ extends TipRepositoryActivity implements a, b {


  private final c_2 lifecycleHelper = new c_2();

  private HashMap<Class<?>, Object> objectGraph_ = new HashMap<Class<?>, Object>();

  public TipRepositoryActivity_() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    c_2 previousNotifier = c_2.c(lifecycleHelper);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    c_2.c(previousNotifier);
  }

  private void init_(Bundle savedInstanceState) {
    this.repositoryAdapter = TipRepositoryAdapterInjected.create(this, null);
    setPresenter(TipRepositoryPresenterInjected.create(this, null));
    readIntentExtras();
    c_2.b(this);
  }

  /**
   * With no extras or no isV2 key, isV2 keeps its current value. setIntent reads it again, but the
   * title and adapter flag set in setupViews are not redone.
   */
  private void readIntentExtras() {
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      if (extras.containsKey("isV2")) {
        this.isV2 = (((String) extras.getString("isV2")));
      }
    }
  }

  @Override
  public void s1(a hasViews) {
    setupViews();
  }

  @Override
  public void setIntent(Intent intent) {
    super.setIntent(intent);
    readIntentExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    lifecycleHelper.a(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    lifecycleHelper.a(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    lifecycleHelper.a(this);
  }

  /**
   * Unchecked cast: a wrong T fails only where the caller uses the result.
   */
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }
}
