// Stand-in for dagger.Lazy under its shipped name: a real dagger.Lazy.
package e;

import dagger.Lazy;

public interface a<T> extends Lazy<T> {
}
