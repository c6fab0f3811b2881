// Stand-in for dagger-android-support's DaggerFragment_MembersInjector under its shipped name; hands on to the
// real one.
package dagger.android.support;

public final class d_2 {
    private d_2() {
    }

    /** injectAndroidInjector */
    public static void a(DaggerFragment instance, dagger.android.d_2<Object> androidInjector) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjector.dispatching());
    }
}
