/*
 * Single-method interface that maps a value to a FinishAction through actionFor.
 */
package app.ui.finish;

import lib.common.base.data.event.task.FinishProvider;

@FunctionalInterface
public interface FinishActionProvider<T> extends FinishProvider<T> {
	FinishAction actionFor(T value);
}
