/*
 * Factory that, on each get, reads a class-keyed map and a string-keyed map from its two providers
 * and builds a new d_2 from them. The static a creates the factory, and the static c builds a d_2
 * directly from maps already in hand.
 */
package dagger.android;

import java.util.Map;

import app.di.factory.Factory;

public final class e_2<T> implements Factory<d_2<T>> {
  private final g.a.a<Map<Class<?>, g.a.a<b.a<?>>>> a;
  private final g.a.a<Map<String, g.a.a<b.a<?>>>> b;

  public e_2(
      g.a.a<Map<Class<?>, g.a.a<b.a<?>>>> classProviders,
      g.a.a<Map<String, g.a.a<b.a<?>>>> stringProviders) {
    this.a = classProviders;
    this.b = stringProviders;
  }

  @Override
  public d_2<T> get() {
    // Both providers are queried on every call, so each get yields a fresh d_2.
    return c(a.get(), b.get());
  }

  public static <T> e_2<T> a(
      g.a.a<Map<Class<?>, g.a.a<b.a<?>>>> classProviders,
      g.a.a<Map<String, g.a.a<b.a<?>>>> stringProviders) {
    return new e_2<>(classProviders, stringProviders);
  }

  public static <T> d_2<T> c(
      Map<Class<?>, g.a.a<b.a<?>>> classProviders,
      Map<String, g.a.a<b.a<?>>> stringProviders) {
    return new d_2<>(classProviders, stringProviders);
  }
}
