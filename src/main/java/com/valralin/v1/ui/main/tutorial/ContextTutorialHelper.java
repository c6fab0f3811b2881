/*
 * Builds a TutorialHelper whose inherited context and presenter fields are both filled from one
 * Context, the presenter being the SharedUserSession instance for it; the target argument is only
 * stored.
 */
package com.valralin.v1.ui.main.tutorial;

import android.content.Context;

import com.valralin.v1.session.SharedUserSession;

public final class ContextTutorialHelper extends TutorialHelper {
  private Context rootContext;
  private Object target;

  private ContextTutorialHelper(Context rootContext, Object target) {
    this.rootContext = rootContext;
    this.target = target;
    initialize();
  }

  private void initialize() {
    this.presenter = SharedUserSession.getInstance(rootContext);
    this.context = rootContext;
  }

  public static ContextTutorialHelper create(Context context, Object target) {
    return new ContextTutorialHelper(context, target);
  }
}
