package lib.async.core.callback;

/**
 * A task or event callback that takes the result: the core's consumer type under this name, so it
 * can be handed to a TaskBuilder or posted on the event bus.
 */
public interface ResultCallback<T> extends f.a.a.e.c_2<T> {
}
