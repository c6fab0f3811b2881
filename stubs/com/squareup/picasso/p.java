// Stand-in for the shipped name of Picasso's MemoryPolicy, naming the real policy.
package com.squareup.picasso;

public enum p {
    NO_CACHE(MemoryPolicy.NO_CACHE),
    NO_STORE(MemoryPolicy.NO_STORE);

    final MemoryPolicy policy;

    p(MemoryPolicy policy) {
        this.policy = policy;
    }
}
