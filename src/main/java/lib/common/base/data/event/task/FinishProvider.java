package lib.common.base.data.event.task;

import app.ui.finish.FinishAction;

/**
 * Maps a task's result to what its screen does next.
 */
public interface FinishProvider<T> {
    FinishAction actionFor(T value);
}
