/*
 * Builds EventTrackerImpl from a single SchedulerProvider holder. create stores the holder; get
 * calls its get and hands the result to newInstance, which runs the constructor, so each get call
 * returns a new tracker.
 */
package com.valralin.sol.tracking;

import com.valralin.sol.rx.SchedulerProvider;

import app.di.factory.d_2;

import g.a.a;

public final class EventTrackerImpl_Factory implements d_2<com.valralin.sol.tracking.EventTrackerImpl> {
  private final a<SchedulerProvider> schedulerProvider;

  public EventTrackerImpl_Factory(a<SchedulerProvider> schedulerProvider) {
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public com.valralin.sol.tracking.EventTrackerImpl get() {
    return newInstance(schedulerProvider.get());
  }

  public static EventTrackerImpl_Factory create(a<SchedulerProvider> schedulerProvider) {
    return new EventTrackerImpl_Factory(schedulerProvider);
  }

  public static com.valralin.sol.tracking.EventTrackerImpl newInstance(SchedulerProvider schedulers) {
    return new EventTrackerImpl(schedulers);
  }
}
