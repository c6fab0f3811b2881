/*
 * Builds a LoginPresenter whose API client, event bus, event helper, user session and context all
 * come from the one Context passed to create. The private constructor fills them at once, so the
 * presenter is ready before it is handed to a view.
 */
package com.valralin.v1.ui.intro.login;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;
import com.valralin.v1.session.SharedUserSession;

public final class InjectedLoginPresenter extends LoginPresenter {
  private Context injectedContext;
  private Object argument;

  private InjectedLoginPresenter(Context context, Object argument) {
    this.injectedContext = context;
    this.argument = argument;
    initDependencies();
  }

  public static InjectedLoginPresenter create(Context context, Object argument) {
    return new InjectedLoginPresenter(context, argument);
  }

  private void initDependencies() {
    this.apiClient = AppApiClient.getInstance(injectedContext);
    this.eventBus = SharedEventBus.getInstance(injectedContext);
    // The argument is passed only to EventHelper.create; IntroActivity_ passes null.
    this.eventHelper = EventHelper.create(injectedContext, argument);
    this.userManager = SharedUserSession.getInstance(injectedContext);
    this.context = injectedContext;
  }
}
