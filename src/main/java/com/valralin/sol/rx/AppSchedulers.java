/*
 * SchedulerProvider backed by RxJava: mainThread gives the Android main-thread scheduler and
 * ioThread the shared I/O scheduler.
 */
package com.valralin.sol.rx;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class AppSchedulers implements SchedulerProvider {
  
  @Override
  public Scheduler mainThread() {
    return AndroidSchedulers.mainThread();
  }
  
  @Override
  public Scheduler ioThread() {
    return Schedulers.io();
  }
}
