// Stand-in for dagger-android's AndroidInjector under its shipped name: a real dagger.android.AndroidInjector
// whose inject and create arrive under the short names.
package dagger.android;

public interface b<T> extends AndroidInjector<T> {

    /** inject */
    void a(T instance);

    @Override
    default void inject(T instance) {
        a(instance);
    }

    /** Stand-in for AndroidInjector.Factory: a real one whose create arrives as a(T). */
    interface a<T> extends AndroidInjector.Factory<T> {

        /** create */
        AndroidInjector<T> a(T instance);

        @Override
        default AndroidInjector<T> create(T instance) {
            return a(instance);
        }
    }
}
