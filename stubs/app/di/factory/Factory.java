package app.di.factory;

// Stand-in for Dagger's internal Factory (a provider that Dagger's generated code makes): a real
// dagger.internal.Factory, and a g.a.a provider.

public interface Factory<T> extends g.a.a<T>, dagger.internal.Factory<T> {
}
