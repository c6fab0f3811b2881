/*
 * Builds DeepLinkPresenter instances. get pulls a Context and an AppApi from the two stored
 * sources on every call and passes them to newInstance. Callers that already hold both values can
 * call newInstance directly. create is a static wrapper around the constructor.
 */
package com.valralin.sol.ui.deeplink;

import android.content.Context;

import com.valralin.sol.facade.AppApi;

import app.di.factory.d_2;

import g.a.a;

public final  class DeepLinkPresenterFactory implements d_2<DeepLinkPresenter> {
  private final a<Context> contextProvider;
  private final a<AppApi> sessionProvider;

  public DeepLinkPresenterFactory(
      a<Context> contextProvider,
      a<AppApi> sessionProvider) {
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public DeepLinkPresenter get() {
    return newInstance(contextProvider.get(), sessionProvider.get());
  }

  public static DeepLinkPresenterFactory create(
      a<Context> contextProvider,
      a<AppApi> sessionProvider) {
    return new DeepLinkPresenterFactory(contextProvider, sessionProvider);
  }

  public static DeepLinkPresenter newInstance(Context context, AppApi session) {
    return new DeepLinkPresenter(context, session);
  }
}
