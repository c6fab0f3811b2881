/*
 * Factory for AppSchedulers: create returns one shared factory built lazily by the holder class,
 * while get and newInstance build a new AppSchedulers on each call.
 */
package com.valralin.sol.rx;

import app.di.factory.Factory;

public final class SchedulersFactory implements Factory<AppSchedulers> {
  private static final class SingletonHolder {
    private static final SchedulersFactory INSTANCE = new SchedulersFactory();
  }
  
  public static SchedulersFactory create() {
    return SingletonHolder.INSTANCE;
  }
  
  public static AppSchedulers newInstance() {
    return new AppSchedulers();
  }
  
  @Override
  public AppSchedulers get() {
    return newInstance();
  }
}
