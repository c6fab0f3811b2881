/*
 * Task outcome, either a value or an error, labelled with the tag of the app event it belongs to.
 */
package com.valralin.sol_core.model;

import lib.common.base.util.Logger;

public class AppEventResult<T> extends AsyncTaskResult<T> {

    private static final String TAG = Logger.makeTag(AppEventResult.class);

    private String eventTag;

    public AppEventResult(String tag, Exception error) {
        super(error);

        this.eventTag = tag;
    }

    public AppEventResult(String tag, T result) {
        super(result);

        this.eventTag = tag;
    }

    public String getEventTag() {
        return eventTag;
    }

}
