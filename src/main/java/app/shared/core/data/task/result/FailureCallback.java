package app.shared.core.data.task.result;

import lib.common.base.data.event.task.FinishProvider;

/**
 * Handles a failed task's result and says what its screen does next.
 */
public interface FailureCallback<T> extends FinishProvider<T> {
}
