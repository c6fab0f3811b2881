package com.valralin.v1.ui.base.avatar;

import android.content.Context;

import app.api.AppApiClient;
import event.EventHelper;
import event.SharedEventBus;
import com.valralin.v1.session.SharedUserSession;

/**
 * Builds an avatar presenter with its dependencies filled from a Context. These are the API
 * client, event bus, an event helper tied to the target and the shared user session. The session
 * is what handleAvatarResponse reads the user id from. create is the only way to get one, and all
 * fields are set before it returns.
 */
public final class AvatarPresenterInjector extends AvatarPresenter {
  private Context context6;

  private Object target;

  private AvatarPresenterInjector(Context context, Object target) {
    this.context6 = context;
    this.target = target;
    initFields();
  }

  public static AvatarPresenterInjector create(Context context, Object target) {
    return new AvatarPresenterInjector(context, target);
  }

  private void initFields() {
    apiClient = AppApiClient.getInstance(context6);
    eventBus = SharedEventBus.getInstance(context6);
    eventHelper = EventHelper.create(context6, target);
    sessionManager = SharedUserSession.getInstance(context6);
    context = context6;
  }
}
