/*
 * Shared base for map factories. A builder collects non-null key and provider pairs in insertion
 * order, and the factory keeps them behind a read-only view that subclasses read through
 * getProviders.
 */
package app.di.factory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

abstract class AbstractMapProvider<K, V, V2> implements Factory<Map<K, V2>> {
	private final Map<K, g.a.a<V>> providers;

	AbstractMapProvider(Map<K, g.a.a<V>> map) {
		// unmodifiableMap returns a view, so later changes to the passed map still show here.
		this.providers = Collections.unmodifiableMap(map);
	}

	final Map<K, g.a.a<V>> getProviders() {
		return this.providers;
	}

	public static abstract class AbstractBuilder<K, V, V2> {
		final LinkedHashMap<K, g.a.a<V>> providers;

		AbstractBuilder(int i) {
			this.providers = CollectionUtils.newLinkedHashMapWithExpectedSize(i);
		}

		AbstractBuilder<K, V, V2> put(K k, g.a.a<V> provider) {
			// A null key or provider throws NullPointerException with the message "key" or
			// "provider". A repeated key replaces the earlier provider but keeps its first
			// position.
			this.providers.put(Preconditions.checkNotNullWithMessage(k, "key"), Preconditions.checkNotNullWithMessage(
					provider, "provider"));
			return this;
		}
	}
}
