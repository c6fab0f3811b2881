// Stand-in for RxJava 3's ObservableEmitter under its shipped name; hands on to the real emitter.
package f.a.a.b;

import io.reactivex.rxjava3.core.ObservableEmitter;

public interface i_2<T> {

    /** onError */
    void a(Throwable error);

    /** onComplete */
    void b();

    /** isDisposed */
    boolean c();

    /** onNext */
    void d(T value);

    /** The emitter that {@link h_2#l} hands to its source. */
    final class Emitter<T> implements i_2<T> {
        private final ObservableEmitter<T> emitter;

        Emitter(ObservableEmitter<T> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void a(Throwable error) {
            emitter.onError(error);
        }

        @Override
        public void b() {
            emitter.onComplete();
        }

        @Override
        public boolean c() {
            return emitter.isDisposed();
        }

        @Override
        public void d(T value) {
            emitter.onNext(value);
        }
    }
}
