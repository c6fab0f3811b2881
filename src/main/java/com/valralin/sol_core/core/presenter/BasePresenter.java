/*
 * Base presenter for MVP screens. It keeps the current view and three kinds of work that onDestroy
 * tears down together: app-event tags registered on eventBus, what subscribe hands to disposables,
 * and tasks run through eventHelper. A task is set up with the TaskBuilder from newTask, and
 * execute passes every setting plus the current view to eventHelper. Subclasses override
 * onAppEvent to react to events on the tags they gave subscribeEvents.
 */
package com.valralin.sol_core.core.presenter;

import android.content.Context;
import android.os.Bundle;

import com.valralin.sol_core.core.UiView;
import com.valralin.sol_core.model.AsyncTaskResult;

import app.api.ApiClient;
import event.AppEventBus;
import lib.common.base.data.event.TaskExecutor;
import app.ui.finish.FinishAction;
import lib.common.base.data.event.task.FinishProvider;
import lib.common.base.util.Logger;

import f.a.a.b.h_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Subclasses must assign context, eventBus and eventHelper before tasks, events or onDestroy
 * use them.
 */
public abstract class BasePresenter<V> implements Presenter<V> {

    /**
     * Tag used when logging a failed sendAppEvent.
     */
    private static final String TAG = Logger.makeTag(BasePresenter.class);

    /**
     * Null before attachView and after detachView; TaskBuilder.execute skips the task while it is
     * null.
     */
    private V view;

    protected Context context;

    protected AppEventBus eventBus;

    protected ApiClient apiClient;

    protected TaskExecutor<V> eventHelper;

    /**
     * Receives what subscribe produces; onDestroy calls dispose on it.
     */
    protected f.a.a.c.a disposables = new f.a.a.c.a();

    /**
     * Suffix for default task tags, taken and incremented on each untagged execute that reaches
     * eventHelper. Example: a view with hashCode 12345 gets 12345_0, then 12345_1.
     */
    private int requestCount = 0;

    /**
     * Every tag passed to subscribeEvents, duplicates included, so onDestroy can unregister them
     * all at once.
     */
    private List<String> eventTags = new ArrayList<>();

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public V getView() {
        return this.view;
    }

    /**
     * The Class argument only fixes T. The context and eventHelper are read now, so they must be
     * assigned before this call.
     */
    public <T> TaskBuilder<T> newTask(Class<T> clazz) {
        return new TaskBuilder<>(this.context, this.eventHelper);
    }

    /**
     * Records the tags, then registers one listener for all of them that forwards each event's tag
     * and result to onAppEvent.
     */
    public void subscribeEvents(String... tags) {
        this.eventTags.addAll(Arrays.asList(tags));
        this.eventBus.register(result -> onAppEvent(result.getEventTag(), result.getResult()), tags);
    }

    /**
     * Passes onSuccess to the observable's K and hands what K returns to disposables, so onDestroy
     * releases it.
     */
    public <T> void subscribe(h_2<T> observable, f.a.a.e.c_2<? super T> onSuccess) {
        this.disposables.c(
                observable.K(onSuccess)
        );
    }

    /**
     * Any exception from posting is logged and not rethrown, so callers never see a failed post.
     */
    public void sendAppEvent(String tag, Object value) {

        try {
            this.eventBus.postEvent(tag, value);
        } catch (Exception e) {
            Logger.logError(TAG, "Exception send app Event : ", e);
        }

    }

    /**
     * Affects only the eventBus side; the tag stays in eventTags and is still passed to
     * unregisterAll in onDestroy.
     */
    public void unsubscribeEvent(String tag) {
        this.eventBus.unsubscribe(tag);
    }

    /**
     * Called for each event on a subscribed tag; empty here, for subclasses to override.
     */
    public void onAppEvent(String tag, Object value) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    /**
     * Releases the event tags first, then the eventHelper tasks, then disposables.
     */
    @Override
    public void onDestroy() {
        this.eventBus.unregisterAll(this.eventTags);
        this.eventHelper.clear();
        disposables.dispose();
    }

    /**
     * Fluent settings for one task: each setter returns this builder, and nothing runs until
     * execute. finishAction defaults to ACTIVITY_FINISH and sticky to false; the other settings
     * default to null.
     */
    public final class TaskBuilder<T> {

        private Context context;

        private TaskExecutor<V> eventHelper;

        private h_2<T> observable;

        private f.a.a.e.c_2<String> onTag;

        private f.a.a.e.c_2<AsyncTaskResult<T>> onResult;

        private FinishProvider<AsyncTaskResult<T>> finishProvider;

        private FinishProvider<AsyncTaskResult<T>> errorFinishProvider;

        private FinishAction finishAction = FinishAction.ACTIVITY_FINISH;

        private String tag;

        private boolean sticky;

        public TaskBuilder(Context context, TaskExecutor<V> eventHelper) {
            this.context = context;
            this.eventHelper = eventHelper;
        }

        /**
         * A missing observable throws IllegalStateException, even when no view is attached. With
         * no view, execute returns without running anything.
         */
        public void execute() {

            if (this.observable == null) {
                throw new IllegalStateException("must be set Observable !!");
            }

            if (view == null) {
                return;
            }

            // tasks without an explicit tag get one built from the view and a running counter
            if (tag == null) {
                // The generated tag is stored on the builder, so executing the same builder again
                // reuses it rather than taking a new counter value.
                tag = view.hashCode() + "_" + (requestCount++);
            }

            this.eventHelper.execute(this.context, this.observable, this.onResult, this.finishProvider, this.errorFinishProvider, this.onTag, tag, view, finishAction, sticky);

        }

        public TaskBuilder<T> finishAction(FinishAction finishAction) {

            this.finishAction = finishAction;
            return this;

        }
        public TaskBuilder<T> sticky(boolean sticky) {

            this.sticky = sticky;
            return this;

        }

        public TaskBuilder<T> finishProvider(FinishProvider<AsyncTaskResult<T>> finishProvider) {

            this.finishProvider = finishProvider;
            return this;

        }

        public TaskBuilder<T> errorFinishProvider(FinishProvider<AsyncTaskResult<T>> errorFinishProvider) {

            this.errorFinishProvider = errorFinishProvider;
            return this;

        }

        public TaskBuilder<T> onResult(f.a.a.e.c_2<AsyncTaskResult<T>> onResult) {

            this.onResult = onResult;
            return this;

        }

        public TaskBuilder<T> observable(h_2<T> observable) {

            this.observable = observable;
            return this;

        }

        public TaskBuilder<T> tag(String tag) {

            this.tag = tag;
            return this;

        }

    }

}
