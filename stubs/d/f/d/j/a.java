// Stand-in for the shipped name of the Kakao SDK's ResponseCallback (no registry serves the SDK): c on
// failure, e on success.
package d.f.d.j;

import d.f.d.c_2;

public abstract class a<T> {
    public abstract void c(c_2 errorResult);

    public abstract void e(T result);
}
