/*
 * Wraps a delegate so that its get runs at most once per stored result and the first result is
 * cached for all later calls. It uses double-checked locking on volatile fields. scoped and asLazy
 * wrap a provider unless it already has the needed type.
 */
package app.di.factory;

public final class ScopedProvider<T> implements g.a.a<T>, e.a<T> {
  /**
   * Sentinel meaning "not yet computed", which lets a null result be cached too.
   */
  private static final Object UNINITIALIZED = new Object();

  private volatile g.a.a<T> provider;
  private volatile Object instance = UNINITIALIZED;

  private ScopedProvider(g.a.a<T> delegate) {
    this.provider = delegate;
  }

  @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
  @Override
  public T get() {
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        // Re-read under the lock, because another thread may have stored the instance between the
        // first check and entering this block.
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // If the delegate called back into this get on the same thread, the reentrant lock lets
          // it through and the inner call has already stored a value. A different outer result
          // then throws, while an equal one is kept.
          checkScopedResult(instance, result);
          instance = result;
          // Drops the delegate once the value is cached so it can be garbage collected, and later
          // calls never reach it.
          provider = null;
        }
      }
    }
    return (T) result;
  }

  public static <P extends g.a.a<T>, T> e.a<T> asLazy(P provider) {
    // Returned unchanged when already of that type. Otherwise a null provider throws
    // NullPointerException.
    if (provider instanceof e.a) {
      return (e.a<T>) provider;
    }
    return new ScopedProvider<T>(Preconditions.checkNotNull(provider));
  }

  @SuppressWarnings("unchecked")
  public static <P extends g.a.a<T>, T> g.a.a<T> scoped(P provider) {
    Preconditions.checkNotNull(provider);
    // Returned unchanged so a provider is never wrapped twice.
    if (provider instanceof ScopedProvider) {
      return (g.a.a<T>) provider;
    }
    return new ScopedProvider<T>(provider);
  }

  public static Object checkScopedResult(Object previous, Object result) {
    if (previous != UNINITIALIZED && previous != result) {
      throw new IllegalStateException("Scoped provider was invoked recursively returning "
          + "different results: " + previous + " & " + result + ". This is likely due to a "
          + "circular dependency.");
    }
    return result;
  }
}
