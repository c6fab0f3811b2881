package lib.async.core.function;

/**
 * A task or event callback that takes the result: the core's consumer type under this name, so it
 * can be handed to a TaskBuilder or posted on the event bus.
 */
public interface ResultConsumer<T> extends f.a.a.e.c_2<T> {
}
