// Stand-in for Dagger's InstanceFactory under its shipped name; hands on to app.di.factory.InstanceFactory.
package e.b;

import app.di.factory.Factory;
import app.di.factory.InstanceFactory;

public final class e_2 {
    private e_2() {
    }

    /** create */
    public static <T> Factory<T> a(T instance) {
        return InstanceFactory.of(instance);
    }
}
