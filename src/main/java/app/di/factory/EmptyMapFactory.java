/*
 * A map factory whose get always returns an empty map, plus one shared empty-map provider.
 */
package app.di.factory;

import java.util.Collections;
import java.util.Map;

public final class EmptyMapFactory<K, V> extends AbstractMapProvider<K, V, V> {
    private static final g.a.a<Map<Object, Object>> EMPTY = InstanceFactory.of(Collections
            .emptyMap());

    public static <K, V> g.a.a<Map<K, V>> emptyProvider() {
        // One shared instance serves every K and V, because the empty map holds no entries of
        // either type.
        return (g.a.a) EMPTY;
    }

    protected EmptyMapFactory() {
        super(null);
    }

    @Override
    public Map<K, V> get() {
        // Ignores the stored providers entirely.
        return Collections.emptyMap();
    }
}
