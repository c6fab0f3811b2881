/*
 * Builds the adapter through create and copies the given context into the inherited context field
 * that inflation, strings and images rely on; extra is only stored.
 */
package com.valralin.v1.ui.main.repository.tip;

import android.content.Context;

public final class TipRepositoryAdapterInjected extends TipRepositoryAdapter {
  private Context rootContext;

  private Object extra;

  private TipRepositoryAdapterInjected(Context context, Object extra) {
    this.rootContext = context;
    this.extra = extra;
    initFields();
  }


  public static TipRepositoryAdapterInjected create(Context context, Object extra) {
    return new TipRepositoryAdapterInjected(context, extra);
  }

  private void initFields() {
    context = rootContext;
  }
}
