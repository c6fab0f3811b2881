// Stand-in for dagger-android's DispatchingAndroidInjector under its shipped name; hands on to a real
// DispatchingAndroidInjector built from the same maps.
package dagger.android;

import java.util.Map;

import javax.inject.Provider;

public final class d_2<T> implements b<T> {
    private final DispatchingAndroidInjector<T> injector;

    @SuppressWarnings({"unchecked", "rawtypes"})
    d_2(Map<Class<?>, ? extends g.a.a<? extends b.a<?>>> classKeyedFactories,
            Map<String, ? extends g.a.a<? extends b.a<?>>> stringKeyedFactories) {
        this.injector = new DispatchingAndroidInjector<T>(
                (Map<Class<?>, Provider<AndroidInjector.Factory<?>>>) (Map) classKeyedFactories,
                (Map<String, Provider<AndroidInjector.Factory<?>>>) (Map) stringKeyedFactories);
    }

    /** The real injector that the Dagger base classes hold. */
    public DispatchingAndroidInjector<T> dispatching() {
        return injector;
    }

    /** inject: throws IllegalArgumentException when no factory is bound for the instance's class */
    @Override
    public void a(T instance) {
        injector.inject(instance);
    }
}
