// Stand-in for RxJava 3's Disposable under its shipped name: a real io.reactivex.rxjava3.disposables.Disposable.
package f.a.a.c;

import io.reactivex.rxjava3.disposables.Disposable;

public interface c_2 extends Disposable {

    /** Gives the disposable as a c_2. */
    static c_2 wrap(Disposable disposable) {
        if (disposable instanceof c_2) {
            return (c_2) disposable;
        }
        return new c_2() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}
