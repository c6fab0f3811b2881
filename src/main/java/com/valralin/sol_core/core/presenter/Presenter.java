/*
 * Lifecycle contract a screen drives: create, attach and detach a view, then destroy.
 */
package com.valralin.sol_core.core.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface Presenter<V> {

    void onCreate(@Nullable Bundle savedInstanceState);
    void attachView(V view);
    void detachView();
    V getView();
    void onDestroy();

}
