/*
 * Contract LockActivity fulfils for LockPresenter; it also receives keypad taps from the adapter
 * as ItemChangeListener callbacks.
 */
package com.valralin.v1.ui.preference.lock;

import com.valralin.sol_core.core.UiView;
import com.valralin.sol_core.view.adapter.ItemChangeListener;

public interface LockView extends UiView, ItemChangeListener<String> {

  void showPassword(String password);

  void finishWithResult();

  void showConfirmPrompt();

}
