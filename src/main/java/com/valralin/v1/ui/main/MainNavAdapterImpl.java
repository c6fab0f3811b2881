/*
 * Builds a ready nav adapter through create, which fills the inherited session and context fields
 * from the given context before the adapter is used.
 */
package com.valralin.v1.ui.main;

import android.content.Context;

import com.valralin.v1.session.SharedUserSession;

public final class MainNavAdapterImpl extends MainNavAdapter {
  private Context initialContext;

  private Object owner;

  private MainNavAdapterImpl(Context initialContext, Object owner) {
    this.initialContext = initialContext;
    this.owner = owner;
    init();
  }

  public static MainNavAdapterImpl create(Context initialContext, Object owner) {
    return new MainNavAdapterImpl(initialContext, owner);
  }

  private void init() {
    // The session comes from the shared instance for this context, so every adapter built here
    // reads the same user state.
    presenter = SharedUserSession.getInstance(initialContext);

    context = initialContext;
  }
}
