// Stand-in for RxJava 3's Observer under its shipped name: a real io.reactivex.rxjava3.core.Observer whose
// callbacks arrive under the short names.
package f.a.a.b;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public interface m_2<T> extends Observer<T> {

    /** onError */
    void a(Throwable e);

    /** onComplete */
    void b();

    /** onSubscribe */
    void c(Disposable d);

    /** onNext */
    void d(T t);

    @Override
    default void onSubscribe(Disposable d) {
        c(d);
    }

    @Override
    default void onNext(T t) {
        d(t);
    }

    @Override
    default void onError(Throwable e) {
        a(e);
    }

    @Override
    default void onComplete() {
        b();
    }
}
