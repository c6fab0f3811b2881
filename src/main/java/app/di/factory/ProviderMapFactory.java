/*
 * Builds an ordered map from keys to providers in three calls: builder, then put2, then build. get
 * returns that map of providers, not the values they would produce.
 */
package app.di.factory;

import java.util.Map;

public final class ProviderMapFactory<K, V>
    extends AbstractMapProvider<K, V, g.a.a<V>>
    implements e.a<Map<K, g.a.a<V>>> {
  public static <K, V> ProviderMapBuilder<K, V> builder(int expectedSize) {
    return new ProviderMapBuilder(expectedSize);
  }

  @Override
  public Map<K, g.a.a<V>> get() {
    return getProviders();
  }

  private ProviderMapFactory(Map<K, g.a.a<V>> providers) {
    super(providers);
  }

  public static final class ProviderMapBuilder<K, V>
      extends AbstractBuilder<K, V, g.a.a<V>> {
    private ProviderMapBuilder(int size) {
      super(size);
    }

    public ProviderMapBuilder<K, V> put2(K key, g.a.a<V> providerOfValue) {
      super.put(key, providerOfValue);
      return this;
    }

    public ProviderMapFactory<K, V> build() {
      // The builder's own map is handed over, so puts made after build still appear in the
      // factory's read-only view.
      return new ProviderMapFactory<K, V>(providers);
    }
  }
}
