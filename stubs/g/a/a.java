// Stand-in for javax.inject.Provider under its shipped name: a real javax.inject.Provider.
package g.a;

import javax.inject.Provider;

public interface a<T> extends Provider<T> {
}
