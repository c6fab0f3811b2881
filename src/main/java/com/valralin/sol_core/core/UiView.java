/*
 * Declares the dialog, message and loading-overlay calls a view exposes to its callers.
 */
package com.valralin.sol_core.core;

import android.content.DialogInterface;

public interface UiView {

    void showDialog(String s, DialogInterface.OnClickListener onClickListener);
    void showToast2(String s, int duration);

    void hideLoading();
    void showLoading();
}
