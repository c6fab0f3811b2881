// Stand-in for the shipped name of Glide's RequestListener: a RequestListener whose callbacks arrive as
// b (failed) and a (ready) with the shipped types q, h_2 and com.bumptech.glide.load.a.
package com.bumptech.glide.r;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.n.q;
import com.bumptech.glide.r.j.h_2;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public abstract class e_2<R> implements RequestListener<R> {

    public abstract boolean b(@Nullable q e, Object model, h_2<R> target, boolean isFirstResource);

    public abstract boolean a(R resource, Object model, h_2<R> target, com.bumptech.glide.load.a dataSource,
                              boolean isFirstResource);

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target,
                                      boolean isFirstResource) {
        return b(e == null ? null : new q(e), model, new h_2<>(target), isFirstResource);
    }

    @Override
    public final boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource,
                                         boolean isFirstResource) {
        return a(resource, model, new h_2<>(target), new com.bumptech.glide.load.a(dataSource), isFirstResource);
    }
}
