// Stand-in for the shipped name of Facebook's FacebookCallback: b on success, onCancel, c on error.
package com.facebook;

public abstract class h_2<RESULT> {
    public abstract void b(RESULT result);

    public abstract void onCancel();

    public abstract void c(j_2 error);
}
