// Stand-in for RxJava 3's CompositeDisposable under its shipped name; hands on to the real one.
package f.a.a.c;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public final class a implements c_2 {
    private final CompositeDisposable disposables = new CompositeDisposable();

    /** add: false when this container is already disposed, and then the disposable is disposed too */
    public boolean c(Disposable disposable) {
        return disposables.add(disposable);
    }

    /** add, under the real name as some callers write it */
    public boolean add(Disposable disposable) {
        return disposables.add(disposable);
    }

    /** remove: disposes the removed disposable */
    public boolean remove(Disposable disposable) {
        return disposables.remove(disposable);
    }

    /** isDisposed */
    public boolean e() {
        return disposables.isDisposed();
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
