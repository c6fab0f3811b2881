/*
 * Presenter contract: attachView hands over the screen, and onDestroy runs when that screen is
 * destroyed.
 */
package com.valralin.sol.ui.base;

public interface MvpPresenter<V> {
	void attachView(V view);
	void onDestroy();
}
