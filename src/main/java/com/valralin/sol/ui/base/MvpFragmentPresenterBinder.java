/*
 * Sets a fragment's protected presenter from outside its class; this must run before onCreateView
 * attaches the presenter.
 */
package com.valralin.sol.ui.base;

public final class MvpFragmentPresenterBinder {
  public static <P extends MvpPresenter> void setPresenter(final MvpFragment<P> fragment,
      final P presenter) {
    fragment.presenter = presenter;
  }
}
