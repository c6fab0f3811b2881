/*
 * Base presenter type for main screens, bound only to views that implement MainPresenterView.
 */
package com.valralin.v1.ui.main;

import com.valralin.sol_core.core.presenter.BasePresenter;

public abstract class BaseMainPresenter<V extends MainPresenterView>
        extends BasePresenter<V> {

}
