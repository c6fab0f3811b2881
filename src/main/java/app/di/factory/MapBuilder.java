/*
 * Collects key and value pairs in insertion order and hands out a read-only map.
 */
package app.di.factory;

import java.util.Collections;
import java.util.Map;

public final class MapBuilder<K, V> {
  private final Map<K, V> map;

  private MapBuilder(int size) {
    this.map = CollectionUtils.newLinkedHashMapWithExpectedSize(size);
  }

  public static <K, V> MapBuilder<K, V> withExpectedSize(int size) {
    return new MapBuilder<>(size);
  }

  public Map<K, V> build() {
    // An empty builder yields the shared empty map. Otherwise the result is a view of this
    // builder's map, so puts made after build show through it.
    switch (map.size()) {
      case 0:
        return Collections.emptyMap();
      default:
        return Collections.unmodifiableMap(map);
    }
  }

  public MapBuilder<K, V> put(K key, V value) {
    // Nulls and duplicate keys are accepted, and a repeated key overwrites its value.
    map.put(key, value);
    return this;
  }
}
