// Stand-in for the shipped name of Picasso's RequestCreator, handing each call on to the real one:
// g memoryPolicy, h networkPolicy, i placeholder, k transform, d fit, a noFade, j resize, f into.
package com.squareup.picasso;

import android.widget.ImageView;

public class x {
    private final RequestCreator creator;

    x(RequestCreator creator) {
        this.creator = creator;
    }

    public x g(p policy, p... additional) {
        creator.memoryPolicy(policy.policy, toMemory(additional));
        return this;
    }

    public x h(q policy, q... additional) {
        creator.networkPolicy(policy.policy, toNetwork(additional));
        return this;
    }

    public x i(int placeholderResId) {
        creator.placeholder(placeholderResId);
        return this;
    }

    public x k(Transformation transformation) {
        creator.transform(transformation);
        return this;
    }

    public x d() {
        creator.fit();
        return this;
    }

    public x a() {
        creator.noFade();
        return this;
    }

    public x j(int targetWidth, int targetHeight) {
        creator.resize(targetWidth, targetHeight);
        return this;
    }

    public void f(ImageView target, Callback callback) {
        creator.into(target, callback);
    }

    private static MemoryPolicy[] toMemory(p[] policies) {
        MemoryPolicy[] result = new MemoryPolicy[policies.length];
        for (int i = 0; i < policies.length; i++) {
            result[i] = policies[i].policy;
        }
        return result;
    }

    private static NetworkPolicy[] toNetwork(q[] policies) {
        NetworkPolicy[] result = new NetworkPolicy[policies.length];
        for (int i = 0; i < policies.length; i++) {
            result[i] = policies[i].policy;
        }
        return result;
    }
}
