/*
 * Makes the WebView a nested-scrolling child so an enclosing parent can consume part of each
 * vertical drag before and after the page scrolls. onTouchEvent starts a vertical nested scroll on
 * touch down and offers each move delta to the parent first. Once the page is at its top, it also
 * offers any leftover downward drag, and it stops the nested scroll on release or cancel.
 * nestedOffsetY accumulates how far the view has shifted in the window during one gesture, so
 * later coordinates stay consistent. The remaining interface methods delegate to
 * NestedScrollingChildHelper.
 */
package com.valralin.v1.ui.views.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedWebView extends SolWebView implements NestedScrollingChild {

    private NestedScrollingChildHelper childHelper;
    private int lastTouchY;
    private int nestedOffsetY;
    /**
     * Reused output arrays; index 1 holds the vertical pixels the parent consumed and the view's
     * window shift from the last dispatch.
     */
    private final int[] scrollConsumed = new int[2];
    private final int[] scrollOffset = new int[2];

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initChildHelper();
    }

    private void initChildHelper() {
        childHelper = new NestedScrollingChildHelper(this);
        // Runs after the helper is created because this override delegates to childHelper.
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Copy taken before the nestedOffsetY shift below; on a move, this copy, adjusted only by
        // this event's window shifts, goes to the WebView.
        MotionEvent adjustedEvent = MotionEvent.obtain(motionEvent);
        final int actionMasked = MotionEventCompat.getActionMasked(motionEvent);
        boolean handled = false;
        // Action codes are MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel, 5 pointer down.
        // A new gesture resets the accumulated shift.
        if (actionMasked == 0) {
            nestedOffsetY = 0;
        }
        // Raw y is read before the offset, so deltas are measured in the view's own frame.
        int y = (int) (motionEvent.getY());
        motionEvent.offsetLocation(0.0f, (float) (nestedOffsetY));
        if (actionMasked == 0) {
            lastTouchY = y;
            // 2 is the vertical axis flag.
            startNestedScroll(2);
            handled = super.onTouchEvent(motionEvent);
        } else if (actionMasked == 2) {
            // Positive when the finger moves up. Example: last 500, now 480 gives 20; if the
            // parent consumes 8, then 12 remains for the page.
            int deltaY = lastTouchY - y;
            if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                deltaY -= scrollConsumed[1];
                adjustedEvent.offsetLocation(0.0f, (float) (scrollOffset[1]));
                nestedOffsetY = nestedOffsetY + (scrollOffset[1]);
            }
            int scrollY = getScrollY();
            // Subtracting the window shift stops the next delta from counting the view's own
            // movement as finger motion.
            lastTouchY = y - scrollOffset[1];
            // Only a downward drag is offered after scrolling. Example: with scrollY 10 and deltaY
            // -30, max is 0 and unconsumedY is -20, so the 20 pixels the page cannot scroll past
            // its top go to the parent as unconsumed.
            if (deltaY < 0) {
                int max = Math.max(0, scrollY + deltaY);
                int unconsumedY = deltaY - (max - scrollY);
                if (dispatchNestedScroll(0, max - unconsumedY, 0, unconsumedY, scrollOffset)) {
                    lastTouchY = lastTouchY - scrollOffset[1];
                    adjustedEvent.offsetLocation(0.0f, (float) (scrollOffset[1]));
                    nestedOffsetY = nestedOffsetY + (scrollOffset[1]);
                }
            }
            handled = super.onTouchEvent(adjustedEvent);
            adjustedEvent.recycle();
        } else if (actionMasked == 1 || actionMasked == 3 || actionMasked == 5) {
            stopNestedScroll();
            handled = super.onTouchEvent(motionEvent);
        }

        return handled;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }
}
