// Stand-in for Dagger's internal Factory under its shipped name: the same type as app.di.factory.Factory.
package app.di.factory;

public interface d_2<T> extends Factory<T> {
}
