package app.ui.finish;

/**
 * Functional interface, so a lambda or method reference can map a value to the FinishAction to
 * take for it.
 */
@FunctionalInterface
public interface FinishActionProvider<T> {
	FinishAction actionFor(T value);
}
