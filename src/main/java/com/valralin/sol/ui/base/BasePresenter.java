/*
 * Base presenter that holds its view between attachView and onDestroy and owns a disposables
 * container that onDestroy disposes. getView returns null before attach and after destroy, so late
 * callbacks must check it.
 */
package com.valralin.sol.ui.base;

import app.common.LogHelper;

import f.a.a.c.a;

public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {
	static
	{
		LogHelper.tagFor(BasePresenter.class);
	}

	private final a disposables = new a();

	protected V getView()
	{
		return this.view;
	}

	private V view;

	public a getDisposables()
	{
		return this.disposables;
	}

	@Override
	public void attachView(V view) {
		this.view = view;
	}

	@Override public void onDestroy() {
		this.view = null;
		this.disposables.dispose();
	}
}
