/*
 * Creates HomeEventsImpl from a context and a SchedulerProvider; get reads both from the held
 * sources and builds a new instance on every call, so components that each call get receive
 * separate instances rather than one shared object.
 */
package com.valralin.sol.facade.home;

import android.content.Context;

import app.di.factory.d_2;
import com.valralin.sol.rx.SchedulerProvider;

import g.a.a;

public final class HomeEventsImplFactory implements d_2<HomeEventsImpl> 
{
  private final a<Context> provider;

  private final a<SchedulerProvider> schedulersProvider;

  public HomeEventsImplFactory(a<Context> contextProvider, a<SchedulerProvider> sp) {
    provider = contextProvider;
    schedulersProvider = sp;
  }

  public static HomeEventsImplFactory create(a<Context> contextProvider, a<SchedulerProvider> sp) 
  {
    return new HomeEventsImplFactory(contextProvider, sp);
  }

  public static HomeEventsImpl newInstance(Context context, SchedulerProvider schedulers) {
    return new HomeEventsImpl(context, schedulers);
  }

  @Override 
  public HomeEventsImpl get() {
    return newInstance(provider.get(), schedulersProvider.get());
  }
}
