/*
 * Outcome of an asynchronous task: a result, an error or both. The one-argument constructors leave
 * the other field null.
 */
package com.valralin.sol_core.model;

import lib.common.base.data.model.error.CoreError;
import lib.common.base.util.Logger;

public class AsyncTaskResult<T> {

    private static final String TAG = Logger.makeTag(AsyncTaskResult.class);

    private T result;
    private Exception error;

    public AsyncTaskResult(Exception error) {
        this.error = error;
    }

    public AsyncTaskResult(T result) {
        this.result = result;
    }

    public AsyncTaskResult(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public Exception getError() {
        return this.error;
    }

    /**
     * Returns the error as a CoreError only when it is one and has a non-null message. Otherwise
     * it returns null, while getError still returns the same exception.
     */
    public CoreError getCoreError() {
        if (this.error instanceof CoreError
                && this.error.getMessage() != null) {

            return (CoreError)this.error;

        } else {
            return null;
        }

    }

    public T getResult() {
        return this.result;
    }

}
