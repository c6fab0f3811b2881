/*
 * Creates the tip adapter with its view context filled in: the base constructor supplies an empty
 * item list, then initContext copies the given context into the inherited field.
 */
package com.valralin.v1.ui.main.tip.category;

import android.content.Context;

public final class TipCategoryAdapterProvider extends TipCategoryAdapter {
  private Context context25;

  private Object owner;

  private TipCategoryAdapterProvider(Context context, Object owner) {
    this.context25 = context;
    this.owner = owner;
    initContext();
  }

  public static TipCategoryAdapterProvider create(Context context, Object owner) {
    return new TipCategoryAdapterProvider(context, owner);
  }

  private void initContext() {
    this.context = context25;
  }
}
