// Stand-in for the shipped name of FacebookException: a FacebookException carrying the real one as cause.
package com.facebook;

public class j_2 extends FacebookException {
    public j_2(FacebookException cause) {
        super(cause.getMessage(), cause);
    }
}
