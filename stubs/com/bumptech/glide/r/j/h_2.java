// Stand-in for the shipped name of Glide's Target: the real target a request listener is told of.
package com.bumptech.glide.r.j;

import com.bumptech.glide.request.target.Target;

public class h_2<R> {
    final Target<R> target;

    public h_2(Target<R> target) {
        this.target = target;
    }
}
