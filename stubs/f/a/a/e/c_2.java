// Stand-in for RxJava 3's Consumer under its shipped name: a real io.reactivex.rxjava3.functions.Consumer.
package f.a.a.e;

import io.reactivex.rxjava3.functions.Consumer;

public interface c_2<T> extends Consumer<T> {
}
