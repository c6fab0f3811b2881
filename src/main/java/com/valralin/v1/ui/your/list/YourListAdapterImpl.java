/*
 * Builds the list adapter through create, and its constructor copies the given context into the
 * adapter's context field so inflation and string lookup work before binding.
 */
package com.valralin.v1.ui.your.list;

import android.content.Context;

public final class YourListAdapterImpl extends YourListAdapter {
  private Context appContext;

  private Object owner;

  private YourListAdapterImpl(Context appContext, Object owner) {
    this.appContext = appContext;
    this.owner = owner;

    injectContext();
  }

  public static YourListAdapterImpl create(Context appContext, Object owner) {
    return new YourListAdapterImpl(appContext, owner);
  }

  private void injectContext() {
    this.context = appContext;
  }
}
