/*
 * Stores injector.dispatching() in the application's androidInjector field.
 */
package dagger.android;

public final class c_2 {
    public static void a(DaggerApplication app, d_2<Object> injector) {
        app.androidInjector = injector.dispatching();
    }
}
