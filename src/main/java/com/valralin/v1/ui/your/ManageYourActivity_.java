/*
 * Concrete list activity. Its onCreate attaches a new presenter and reads the isV2 extra before
 * the base onCreate runs. Every setContentView variant reports to viewNotifier once the layout is
 * set, and s1 runs setupToolbar, which uses the isV2 value read earlier.
 */
package com.valralin.v1.ui.your;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import l.a.a.b.a;
import l.a.a.b.b;
import l.a.a.b.c_2;

public final class ManageYourActivity_ extends ManageYourActivity
    implements a, b {
  private final c_2 viewNotifier = new c_2();

  public ManageYourActivity_() {
    super();
    new HashMap<>();
  }

  private void initPresenter(Bundle savedInstanceState) {
    attachPresenter(ManageYourPresenterImpl.create(this, null));
    getLayoutId();
    c_2.b(this);
  }

  private void getLayoutId() {
    // setIntent calls this as well. A new intent that carries isV2 overwrites the field, and one
    // without it keeps the old value.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
    if (extras_.containsKey("isV2")) {
      {
        this .isV2 = (String) extras_.getString("isV2");
      }
    }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode,resultCode,data);
    // Only request code 1, the one startAddYour uses, is forwarded to onManageResult; other codes
    // stop at the base handling.
    switch (requestCode) {
      case 1:
      this.onManageResult( resultCode, data);
      break;
      default:
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The value returned here is passed back to c_2.c after super.onCreate, so the pair brackets
    // both presenter setup and the base creation.
    c_2 previousValue = c_2.c(viewNotifier);
    initPresenter(savedInstanceState);
    super.onCreate(savedInstanceState);
    c_2.c(previousValue);
  }

  @Override
  public void s1(a hasViews) {
    setupToolbar();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewNotifier.a(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    getLayoutId();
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
