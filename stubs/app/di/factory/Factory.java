// Stand-in for Dagger's internal Factory (a provider that Dagger's generated code makes): a real
// dagger.internal.Factory, and a g.a.a provider.
package app.di.factory;

public interface Factory<T> extends g.a.a<T>, dagger.internal.Factory<T> {
}
