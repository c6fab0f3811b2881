// Stand-in for Dagger's MapFactory under its shipped name; hands on to app.di.factory.EmptyMapFactory.
package e.b;

import java.util.Map;

import app.di.factory.EmptyMapFactory;

public final class g_2 {
    private g_2() {
    }

    /** emptyMapProvider */
    public static <K, V> g.a.a<Map<K, V>> b() {
        return EmptyMapFactory.emptyProvider();
    }
}
