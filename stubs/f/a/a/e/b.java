// Stand-in for RxJava 3's BiFunction under its shipped name: a real io.reactivex.rxjava3.functions.BiFunction.
package f.a.a.e;

import io.reactivex.rxjava3.functions.BiFunction;

public interface b<T1, T2, R> extends BiFunction<T1, T2, R> {

    R a(T1 t1, T2 t2) throws Throwable;

    @Override
    default R apply(T1 t1, T2 t2) throws Throwable {
        return a(t1, t2);
    }
}
