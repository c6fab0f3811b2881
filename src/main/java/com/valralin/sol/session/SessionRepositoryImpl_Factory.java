/*
 * Builds SessionRepositoryImpl instances from two holders, one for the Context and one for the
 * SchedulerProvider. create wraps the holders; get calls get on each and passes both results to
 * newInstance, which runs the constructor. Nothing is cached here, so every get call yields a new
 * repository with its own event source and user field.
 */
package com.valralin.sol.session;

import android.content.Context;

import com.valralin.sol.rx.SchedulerProvider;

import app.di.factory.d_2;

import g.a.a;

public final class SessionRepositoryImpl_Factory implements d_2<com.valralin.sol.session.SessionRepositoryImpl> {
  private final a<Context> contextProvider;

  private final a<SchedulerProvider> schedulerProvider;

  public SessionRepositoryImpl_Factory(a<Context> contextProvider,
      a<SchedulerProvider> schedulerProvider) {
    this.contextProvider = contextProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public com.valralin.sol.session.SessionRepositoryImpl get() {
    return newInstance(contextProvider.get(), schedulerProvider.get());
  }

  public static SessionRepositoryImpl_Factory create(a<Context> contextProvider,
      a<SchedulerProvider> schedulerProvider) {
    return new SessionRepositoryImpl_Factory(contextProvider, schedulerProvider);
  }

  public static com.valralin.sol.session.SessionRepositoryImpl newInstance(Context context,
      SchedulerProvider schedulers) {
    return new SessionRepositoryImpl(context, schedulers);
  }
}
