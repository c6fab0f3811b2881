/*
 * Base m_2 implementation with empty b, c and d, so subclasses override only the callbacks they
 * use.
 */
package com.valralin.sol.rx;

import f.a.a.b.m_2;

import io.reactivex.rxjava3.disposables.Disposable;

public abstract class SimpleObserver<T> implements m_2<T> {
  
  @Override
  public void b() {}
  
  @Override
  public void c(Disposable d) {}
  
  @Override
  public void d(T t) {}
}
