// Stand-in for Dagger's MapProviderFactory under its shipped name; hands on to
// app.di.factory.ProviderMapFactory.
package e.b;

import app.di.factory.ProviderMapFactory;

public final class h_2 {
    private h_2() {
    }

    /** builder */
    public static <K, V> b<K, V> b(int expectedSize) {
        return new b<>(expectedSize);
    }

    /** The builder of a provider of a map of providers. */
    public static final class b<K, V> {
        private final ProviderMapFactory.ProviderMapBuilder<K, V> builder;

        private b(int expectedSize) {
            this.builder = ProviderMapFactory.builder(expectedSize);
        }

        /** put */
        public b<K, V> c(K key, g.a.a<V> providerOfValue) {
            builder.put2(key, providerOfValue);
            return this;
        }

        /** build */
        public ProviderMapFactory<K, V> b() {
            return builder.build();
        }
    }
}
