// Stand-in for Dagger's MapBuilder under its shipped name; hands on to app.di.factory.MapBuilder.
package e.b;

import java.util.Map;

import app.di.factory.MapBuilder;

public final class f_2<K, V> {
    private final MapBuilder<K, V> builder;

    private f_2(int expectedSize) {
        this.builder = MapBuilder.withExpectedSize(expectedSize);
    }

    /** newMapBuilder */
    public static <K, V> f_2<K, V> b(int expectedSize) {
        return new f_2<>(expectedSize);
    }

    /** put */
    public f_2<K, V> c(K key, V value) {
        builder.put(key, value);
        return this;
    }

    /** build */
    public Map<K, V> a() {
        return builder.build();
    }
}
