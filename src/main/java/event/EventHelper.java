/*
 * Tracks running subscriptions in a map keyed by tag: execute checks the map, may show the view's
 * loading overlay, subscribes and records the subscription; completion or error removes it through
 * end, and clear disposes them all. Values and errors are handled on the main thread; a value may
 * finish the host activity, and an error goes through showError's choice of finish action. The
 * context given at creation is used only when execute gets none.
 */
package event;

import android.app.Activity;
import android.content.Context;

import com.valralin.sol.api.factory.ErrorConverter;
import com.valralin.sol_core.core.UiView;
import com.valralin.sol_core.model.AsyncTaskResult;

import app.common.DialogHelper;
import app.ui.finish.FinishAction;
import lib.common.base.data.event.TaskExecutor;
import lib.common.base.data.event.task.FinishProvider;
import lib.common.base.util.Logger;

import f.a.a.b.h_2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs tasks on the I/O scheduler and answers on the main thread. A task's tag guards against
 * running the same request twice at once. An error goes to the error provider, and unless that
 * disposes of it, it is shown in a dialog that finishes the screen for ACTIVITY_FINISH.
 */
public class EventHelper<V> implements TaskExecutor<V> {

    private static final String TAG = Logger.makeTag(EventHelper.class);

    private final Context context;

    private final Map<String, Disposable> runningTasks = new HashMap<>();

    private EventHelper(Context context) {
        this.context = context;
    }

    /**
     * @param owner the fragment or view the tasks are run for, or null for an activity; the tasks
     *              need only the context
     */
    public static <V> EventHelper<V> create(Context context, Object owner) {
        return new EventHelper<>(context);
    }

    @Override
    public <T> void execute(Context context, h_2<T> observable, f.a.a.e.c_2<AsyncTaskResult<T>> onResult,
                            FinishProvider<AsyncTaskResult<T>> finishProvider,
                            FinishProvider<AsyncTaskResult<T>> errorFinishProvider,
                            f.a.a.e.c_2<String> onTag, String tag, V view, FinishAction finishAction,
                            boolean sticky) {
        Context host = context != null ? context : this.context;

        Disposable running = runningTasks.get(tag);
        // Only a live subscription blocks the run; the dropped call is not queued, so its
        // callbacks never fire.
        if (running != null && !running.isDisposed()) {
            Logger.log(TAG, "task already running : " + tag);
            return;
        }

        if (sticky && view instanceof UiView) {
            ((UiView) view).showLoading();
        }
        // A failing onTag is logged and swallowed, so the task still starts.
        try {
            if (onTag != null) {
                onTag.accept(tag);
            }
        } catch (Throwable e) {
            Logger.logError(TAG, "Exception task tag : ", e);
        }

        Disposable disposable = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    AsyncTaskResult<T> result = new AsyncTaskResult<>(value);
                    if (onResult != null) {
                        onResult.accept(result);
                    }
                    // Checked per emitted value: with finishProvider answering ACTIVITY_FINISH and
                    // an Activity host, the activity finishes right after onResult; any other
                    // answer or host only delivers the value.
                    if (finishProvider != null && finishProvider.actionFor(result) == FinishAction.ACTIVITY_FINISH
                            && host instanceof Activity) {
                        ((Activity) host).finish();
                    }
                }, error -> {
                    // The tag is freed and the overlay hidden before the error is shown, so the
                    // same tag can run again while a dialog is up.
                    end(tag, view, sticky);
                    showError(host, new AsyncTaskResult<>(ErrorConverter.convertError(error)), errorFinishProvider, finishAction);
                }, () -> end(tag, view, sticky));

        // Only a live subscription is stored, so a task that already ended before this line leaves
        // no stale entry.
        if (!disposable.isDisposed()) {
            runningTasks.put(tag, disposable);
        }
    }

    private void end(String tag, V view, boolean sticky) {
        runningTasks.remove(tag);
        if (sticky && view instanceof UiView) {
            ((UiView) view).hideLoading();
        }
    }

    private <T> void showError(Context host, AsyncTaskResult<T> result,
                               FinishProvider<AsyncTaskResult<T>> errorFinishProvider, FinishAction finishAction) {
        FinishAction action = errorFinishProvider != null ? errorFinishProvider.actionFor(result) : null;
        if (action == null) {
            action = finishAction;
        }
        // No dialog for DISPOSED or when the host is not an Activity, such as an application
        // context.
        if (action == FinishAction.DISPOSED || !(host instanceof Activity)) {
            return;
        }
        // Example: errorFinishProvider null and finishAction ACTIVITY_FINISH give 1, so the dialog
        // finishes the screen; any other action gives 0. handleException gets the first try, and
        // the plain error dialog shows only if it returns false.
        int finish = action == FinishAction.ACTIVITY_FINISH ? 1 : 0;
        if (!DialogHelper.handleException(host, result.getError(), finish)) {
            DialogHelper.showErrorDialog(host, result.getError(), finish);
        }
    }

    @Override
    public void clear() {
        // Disposing stops the callbacks, so end never runs for these tasks; the map is iterated
        // through a copy and then emptied here.
        for (Disposable disposable : new ArrayList<>(runningTasks.values())) {
            disposable.dispose();
        }
        runningTasks.clear();
    }
}
