// Stand-in for Dagger's DoubleCheck under its shipped name; hands on to app.di.factory.ScopedProvider, the
// tree's own double-checked provider.
package e.b;

import app.di.factory.ScopedProvider;

public final class c_2 {
    private c_2() {
    }

    /** lazy: a Lazy that calls the provider once */
    public static <P extends g.a.a<T>, T> e.a<T> a(P provider) {
        return ScopedProvider.asLazy(provider);
    }

    /** provider: a provider that calls the given one once and then keeps its value */
    public static <P extends g.a.a<T>, T> g.a.a<T> b(P provider) {
        return ScopedProvider.scoped(provider);
    }
}
