// Stand-in for the shipped name of Picasso's NetworkPolicy, naming the real policy.
package com.squareup.picasso;

public enum q {
    NO_CACHE(NetworkPolicy.NO_CACHE),
    OFFLINE(NetworkPolicy.OFFLINE);

    final NetworkPolicy policy;

    q(NetworkPolicy policy) {
        this.policy = policy;
    }
}
