// Stand-in for the shipped name of Glide's GlideException: the failure of a load, holding the real
// GlideException and its causes.
package com.bumptech.glide.load.n;

import com.bumptech.glide.load.engine.GlideException;

import java.util.List;

public class q extends Exception {
    private final GlideException exception;

    public q(GlideException exception) {
        super(exception.getMessage(), exception);
        this.exception = exception;
    }

    public GlideException get() {
        return exception;
    }

    public List<Throwable> getRootCauses() {
        return exception.getRootCauses();
    }
}
