/*
 * Sets an activity's protected presenter from outside its class hierarchy; this must run before
 * the activity's onCreate attaches the presenter.
 */
package com.valralin.sol.ui.base;

public final class MvpActivityPresenterBinder {
	public static <P extends MvpPresenter> void setPresenter(final MvpActivity<P> activity,
			final P presenter) {
		activity.presenter = presenter;
	}
}
