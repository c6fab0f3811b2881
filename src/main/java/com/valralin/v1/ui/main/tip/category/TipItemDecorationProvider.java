/*
 * Creates the item decoration with its context set: the constructor stores the given context and
 * owner, then assignContext copies the context into the inherited field used for dp-to-pixel
 * conversion.
 */
package com.valralin.v1.ui.main.tip.category;

import android.content.Context;

public final class TipItemDecorationProvider extends TipItemDecoration {
  private Context context24;

  private Object owner;

  private TipItemDecorationProvider(Context context, Object owner) {
    this.context24 = context;
    this.owner = owner;
    assignContext();
  }

  public static TipItemDecorationProvider create(Context context, Object owner) {
    return new TipItemDecorationProvider(context, owner);
  }

  private void assignContext() {
    this.context = context24;
  }
}
