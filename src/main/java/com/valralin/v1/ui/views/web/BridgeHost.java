/*
 * Callbacks the JavaScript bridge makes on its host screen: re-login, close, toast.
 */
package com.valralin.v1.ui.views.web;

public interface BridgeHost {

    void onRelogin();

    void close();

    void showToast(String message, int duration);
}
