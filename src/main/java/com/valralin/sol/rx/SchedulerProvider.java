/*
 * Puts the main-thread and I/O schedulers behind one interface for Rx code.
 */
package com.valralin.sol.rx;

import io.reactivex.rxjava3.core.Scheduler;

public interface SchedulerProvider {
  Scheduler mainThread();
  
  Scheduler ioThread();
}
