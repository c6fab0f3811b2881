/*
 * ViewPager whose swipe paging a flag can block.
 */
package com.valralin.v1.ui.views.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.common.LogHelper;

public class SolWebViewPager extends ViewPager {

    static {
        LogHelper.tagFor(SolWebViewPager.class);
    }

    private boolean preventPageScroll;

    public SolWebViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // The flag replaces the per-child check: true makes every drag look scrollable by the
        // content, so the pager never intercepts it; false means inner content never blocks
        // paging.
        return preventPageScroll;
    }

    public void setPreventPageScroll(boolean preventPageScroll) {
        this.preventPageScroll = preventPageScroll;
    }
}
