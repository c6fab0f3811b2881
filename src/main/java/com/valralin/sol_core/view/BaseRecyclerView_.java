/*
 * Final BaseRecyclerView subclass that, at its first onFinishInflate, calls injector_'s a with
 * itself before the parent's onFinishInflate. Its internalFindViewById is a plain findViewById.
 */
package com.valralin.sol_core.view;

import android.content.Context;
import android.util.AttributeSet;

import com.valralin.sol_core.view.adapter.DataRefreshListener;

import l.a.a.b.a;
import l.a.a.b.c_2;

public final class BaseRecyclerView_<V extends DataRefreshListener>
        extends BaseRecyclerView<V>
        implements a {

    /**
     * Ensures injector_.a runs at most once even if onFinishInflate is called again.
     */
    private boolean injected_ = false;
    private final c_2 injector_ = new c_2();

    public BaseRecyclerView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    private void init_() {
        // install this view's notifier, then restore the one that was active before
        c_2 previousNotifier =
                c_2.c(injector_);
        c_2.c(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!injected_) {
            injected_ = true;
            injector_.a(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Unchecked cast: the type the caller expects must match the view found, or a
        // ClassCastException occurs where the result is used.
        return (T) findViewById(id);
    }
}
