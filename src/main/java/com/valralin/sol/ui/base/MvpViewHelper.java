/*
 * Shows a message on any view through its snackbar, with a duration of 0.
 */
package com.valralin.sol.ui.base;

public final class MvpViewHelper {
	public static void showMessage(MvpView view, String message)
	{
		view.showSnackbar(message, 0);
	}
}
