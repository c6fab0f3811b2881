// Stand-in for RxJava 3's PublishSubject under its shipped name: an f.a.a.b.h_2 that hands on to a real
// PublishSubject, so subscribers get only the items sent after they subscribed.
package f.a.a.j;

import f.a.a.b.h_2;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.subjects.PublishSubject;

public final class a<T> extends h_2<T> {
    private final PublishSubject<T> subject = PublishSubject.create();

    private a() {
    }

    /** create */
    public static <T> a<T> U() {
        return new a<>();
    }

    /** hasObservers: whether anyone is subscribed now */
    public boolean V() {
        return subject.hasObservers();
    }

    /** onNext */
    public void d(T value) {
        subject.onNext(value);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        subject.subscribe(observer);
    }
}
