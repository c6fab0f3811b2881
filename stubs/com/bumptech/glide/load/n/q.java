// Stand-in for the shipped name of Glide's GlideException: the failure of a load, the real GlideException
// its cause.
package com.bumptech.glide.load.n;

import com.bumptech.glide.load.engine.GlideException;

public class q extends Exception {
    public q(GlideException exception) {
        super(exception.getMessage(), exception);
    }
}
