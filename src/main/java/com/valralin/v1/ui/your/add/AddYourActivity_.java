/*
 * Concrete add/edit activity. Its onCreate attaches a new presenter and reads the key_your
 * parcelable into yourItem before the base onCreate sets the layout. s1 then runs setupViews, so
 * the form is built with that item. Each setContentView variant reports to viewNotifier once the
 * layout is set.
 */
package com.valralin.v1.ui.your.add;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valralin.v1.model.Your;

import java.util.HashMap;

import l.a.a.b.a;
import l.a.a.b.b;
import l.a.a.b.c_2;

public final class AddYourActivity_ extends AddYourActivity implements a,
    b {
  private final c_2 viewNotifier = new c_2();

  public AddYourActivity_() {
    super();
    new HashMap<>();
  }

  private void initInjection(Bundle savedInstanceState) {
    attachPresenter(AddYourPresenterImpl.create(this, null));
    readIntentExtras();
    c_2.b(this);
  }

  private void readIntentExtras() {
    // setIntent calls this as well. A new intent that carries key_your replaces yourItem, and one
    // without it keeps the old item.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
    if (extras_.containsKey("key_your")) {
      {
        this .yourItem = (Your) extras_.getParcelable("key_your");
      }
    }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The value returned here is passed back to c_2.c after super.onCreate, so the pair brackets
    // presenter setup and the base creation.
    c_2 previousValue = c_2.c(viewNotifier);
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    c_2.c(previousValue);
  }

  @Override
  public void s1(a hasViews) {
    setupViews();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewNotifier.a(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    readIntentExtras();
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view,params);
    viewNotifier.a(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewNotifier.a(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }
}
