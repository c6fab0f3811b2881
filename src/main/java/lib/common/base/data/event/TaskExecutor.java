package lib.common.base.data.event;

import android.content.Context;

import com.valralin.sol_core.model.AsyncTaskResult;

import app.ui.finish.FinishAction;
import lib.common.base.data.event.task.FinishProvider;

import f.a.a.b.h_2;

/**
 * Runs a presenter's tasks for one view and hands their results back on the main thread.
 */
public interface TaskExecutor<V> {

    /**
     * Subscribes to observable unless a task with the same tag is still running.
     *
     * @param onResult            gets the value on success
     * @param finishProvider      on success, says whether the screen finishes
     * @param errorFinishProvider on error, says how the error is shown; finishAction when null
     * @param onTag               gets the tag when the task starts
     * @param sticky              keeps the view's loading overlay up while the task runs
     */
    <T> void execute(Context context, h_2<T> observable, f.a.a.e.c_2<AsyncTaskResult<T>> onResult,
                     FinishProvider<AsyncTaskResult<T>> finishProvider,
                     FinishProvider<AsyncTaskResult<T>> errorFinishProvider,
                     f.a.a.e.c_2<String> onTag, String tag, V view, FinishAction finishAction,
                     boolean sticky);

    /**
     * Disposes every running task; their callbacks no longer run.
     */
    void clear();
}
