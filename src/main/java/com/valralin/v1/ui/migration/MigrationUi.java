/*
 * Callbacks the migration screen offers for running page JavaScript and showing toasts.
 */
package com.valralin.v1.ui.migration;

public interface MigrationUi {
    void runJsCallback(String callbackName, String callbackValue);
    void showToast2(String message, int length);
}
