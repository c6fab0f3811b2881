// Stand-in for RxJava 3's Observable under its shipped name: a real io.reactivex.rxjava3.core.Observable whose
// short-named operators hand on to the real ones.
package f.a.a.b;

import java.util.concurrent.TimeUnit;

import f.a.a.c.c_2;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;
import io.reactivex.rxjava3.functions.Supplier;

public abstract class h_2<T> extends Observable<T> {

    /** The source of {@link #l}: gets the emitter of each subscriber. */
    public interface OnSubscribe<T> {
        void subscribe(i_2<T> emitter) throws Throwable;
    }

    /** Gives the source as an h_2, wrapping it when it is another kind of Observable. */
    @SuppressWarnings("unchecked")
    public static <T> h_2<T> from(ObservableSource<? extends T> source) {
        if (source instanceof h_2) {
            return (h_2<T>) source;
        }
        return new h_2<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                ((ObservableSource<T>) source).subscribe(observer);
            }
        };
    }

    /** combineLatest of two sources. */
    public static <T1, T2, R> h_2<R> g(ObservableSource<? extends T1> source1, ObservableSource<? extends T2> source2,
            f.a.a.e.b<? super T1, ? super T2, ? extends R> combiner) {
        return from(Observable.combineLatest(source1, source2, combiner));
    }

    /** create: the source emits through an {@link i_2}. */
    public static <T> h_2<T> l(OnSubscribe<T> source) {
        return from(Observable.<T>create(emitter -> source.subscribe(new i_2.Emitter<>(emitter))));
    }

    /** defer */
    public static <T> h_2<T> m(Supplier<? extends ObservableSource<? extends T>> supplier) {
        return from(Observable.defer(supplier));
    }

    /** empty */
    public static <T> h_2<T> p() {
        return from(Observable.<T>empty());
    }

    /** error */
    public static <T> h_2<T> r(Throwable error) {
        return from(Observable.<T>error(error));
    }

    /** fromIterable */
    public static <T> h_2<T> x(Iterable<? extends T> source) {
        return from(Observable.fromIterable(source));
    }

    /** just */
    public static <T> h_2<T> z(T item) {
        return from(Observable.just(item));
    }

    /** compose */
    public final <R> h_2<R> i(ObservableTransformer<? super T, ? extends R> composer) {
        return from(compose(composer));
    }

    /** concatMap */
    public final <R> h_2<R> j(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return from(concatMap(mapper));
    }

    /** delay: items and completion arrive the given time later, on the computation scheduler */
    public final h_2<T> n(long time, TimeUnit unit) {
        return from(delay(time, unit));
    }

    /** filter */
    public final h_2<T> s(Predicate<? super T> predicate) {
        return from(filter(predicate));
    }

    /** flatMap */
    public final <R> h_2<R> t(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return from(flatMap(mapper));
    }

    /** map */
    public final <R> h_2<R> A(Function<? super T, ? extends R> mapper) {
        return from(map(mapper));
    }

    /** observeOn */
    public final h_2<T> B(Scheduler scheduler) {
        return from(observeOn(scheduler));
    }

    /** onErrorResumeNext */
    public final h_2<T> D(Function<? super Throwable, ? extends ObservableSource<? extends T>> fallback) {
        return from(onErrorResumeNext(fallback));
    }

    /** retry: subscribes again after an error, at most the given number of times */
    public final h_2<T> E(long times) {
        return from(retry(times));
    }

    /** safeSubscribe: an observer that throws from a callback ends the subscription instead of the chain */
    public final void G(Observer<? super T> observer) {
        safeSubscribe(observer);
    }

    /** subscribe without callbacks; errors go to RxJavaPlugins as in the real one */
    public final c_2 J() {
        return c_2.wrap(subscribe());
    }

    /** subscribe with an onNext consumer; errors go to RxJavaPlugins as in the real one */
    public final c_2 K(Consumer<? super T> onNext) {
        return c_2.wrap(subscribe(onNext));
    }

    /** subscribe with onNext and onError consumers */
    public final c_2 L(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return c_2.wrap(subscribe(onNext, onError));
    }

    /** subscribeOn */
    public final h_2<T> O(Scheduler scheduler) {
        return from(subscribeOn(scheduler));
    }

    /** throttleFirst: the first item of each window passes, the rest of the window is dropped */
    public final h_2<T> Q(long windowDuration, TimeUnit unit, Scheduler scheduler) {
        return from(throttleFirst(windowDuration, unit, scheduler));
    }
}
