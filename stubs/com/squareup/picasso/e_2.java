// Stand-in for the shipped name of Picasso's Callback: b on success, a on error.
package com.squareup.picasso;

public abstract class e_2 implements Callback {

    public abstract void b();

    public abstract void a(Exception e);

    @Override
    public final void onSuccess() {
        b();
    }

    @Override
    public final void onError(Exception e) {
        a(e);
    }
}
