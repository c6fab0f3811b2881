// Stand-in for Dagger's DaggerCollections; hands on to the real one.
package app.di.factory;

import java.util.LinkedHashMap;

import dagger.internal.DaggerCollections;

final class CollectionUtils {
    private CollectionUtils() {
    }

    static <K, V> LinkedHashMap<K, V> newLinkedHashMapWithExpectedSize(int expectedSize) {
        return DaggerCollections.newLinkedHashMapWithExpectedSize(expectedSize);
    }
}
