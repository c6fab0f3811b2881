/*
 * Creates a ShareAdapter whose context field is set from the given context during construction,
 * ready for inflating and binding rows.
 */
package com.valralin.v1.ui.base.share;

import android.content.Context;

public final class ShareAdapterInjector extends ShareAdapter {
  private Object data;

  private Context rootContext;

  private ShareAdapterInjector(Context rootContext, Object data) {
    this.rootContext = rootContext;
    this.data = data;
    initDependencies();
  }

  public static ShareAdapterInjector create(Context rootContext, Object data) {
    return new ShareAdapterInjector(rootContext, data);
  }

  private void initDependencies() {

    this.context = rootContext;

  }

}
