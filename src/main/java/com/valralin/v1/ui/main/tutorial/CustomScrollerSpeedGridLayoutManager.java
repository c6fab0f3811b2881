/*
 * Grid layout manager whose smooth scrolling can be switched to a slower custom scroller. While
 * setSmoothScrollEnabled(true) is in effect, smoothScrollToPosition starts its own
 * LinearSmoothScroller; otherwise it falls back to the GridLayoutManager behaviour.
 */
package com.valralin.v1.ui.main.tutorial;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.common.LogHelper;

public class CustomScrollerSpeedGridLayoutManager extends GridLayoutManager {
    static {
        LogHelper.tagFor(CustomScrollerSpeedGridLayoutManager.class);
    }

    /**
     * Defaults to false, so both constructors keep the stock scrolling until the setter is called.
     */
    private boolean smoothScrollEnabled;

    public CustomScrollerSpeedGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CustomScrollerSpeedGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setSmoothScrollEnabled(boolean enabled) {
        this.smoothScrollEnabled = enabled;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (smoothScrollEnabled == false) {
            super.smoothScrollToPosition(recyclerView, state, position);
            return;
        }

        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the layout manager so the scroll direction follows this grid's
                // orientation and layout direction.
                return CustomScrollerSpeedGridLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel: at densityDpi 480 this is 1200 / 480 = 2.5 ms,
                // so a 1000 px scroll takes about 2.5 s, far slower than LinearSmoothScroller's
                // default of 25 / densityDpi.
                return 1200f / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
