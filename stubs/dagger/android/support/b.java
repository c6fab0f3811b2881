// Stand-in for dagger-android-support's DaggerAppCompatActivity_MembersInjector under its shipped name; hands
// on to the real one.
package dagger.android.support;

public final class b {
    private b() {
    }

    /** injectAndroidInjector */
    public static void a(DaggerAppCompatActivity instance, dagger.android.d_2<Object> androidInjector) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjector.dispatching());
    }
}
