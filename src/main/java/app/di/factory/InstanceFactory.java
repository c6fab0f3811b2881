/*
 * Factory that returns the same non-null instance on every get.
 */
package app.di.factory;

public final class InstanceFactory<T> implements Factory<T>, e.a<T> {
  private final T instance;

  private InstanceFactory(T instance) {
    this.instance = instance;
  }

  @Override
  public T get() {
    return instance;
  }

  public static <T> Factory<T> of(T instance) {
    // A null instance throws NullPointerException here, so get never returns null.
    return new InstanceFactory<T>(Preconditions.checkNotNullWithMessage(instance, "instance cannot be null"));
  }
}
