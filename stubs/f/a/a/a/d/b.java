// Stand-in for RxAndroid's AndroidSchedulers under its shipped name; hands on to the real one.
package f.a.a.a.d;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

public final class b {
    private b() {
    }

    /** mainThread */
    public static Scheduler b() {
        return AndroidSchedulers.mainThread();
    }
}
