/*
 * Concrete LockKeypadAdapter obtained through create. The constructor copies the given context
 * into the inherited context field, which holders need when they build their views. The owner
 * argument is only stored.
 */
package com.valralin.v1.ui.preference.lock;

import android.content.Context;

public final class LockKeypadAdapterImpl extends LockKeypadAdapter {
  private Context appContext;

  private Object owner;

  private LockKeypadAdapterImpl(Context context, Object owner) {
    this.appContext = context;
    this.owner = owner;
    injectDependencies();
  }

  public static LockKeypadAdapterImpl create(Context context, Object owner) {
    return new LockKeypadAdapterImpl(context, owner);
  }

  private void injectDependencies() {
    this.context = appContext;
  }
}
