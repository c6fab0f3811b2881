// Stand-in for Dagger's Preconditions under its shipped name; hands on to app.di.factory.Preconditions.
package e.b;

import app.di.factory.Preconditions;

public final class i_2 {
    private i_2() {
    }

    /** checkBuilderRequirement */
    public static <T> void a(T requirement, Class<T> clazz) {
        Preconditions.checkSet(requirement, clazz);
    }

    /** checkNotNull */
    public static <T> T b(T reference) {
        return Preconditions.checkNotNull(reference);
    }
}
