package com.valralin.v1.share;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the height the activity's content loses to
 * it.
 */
public class KeyboardWatcher {

    public interface Callback {
        void onKeyboardVisibilityChanged(boolean shown);
    }

    private final View rootView;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private boolean shown;

    public KeyboardWatcher(Activity activity, Callback callback) {
        rootView = activity.findViewById(android.R.id.content);
        layoutListener = () -> {
            Rect visible = new Rect();
            rootView.getWindowVisibleDisplayFrame(visible);
            int hidden = rootView.getRootView().getHeight() - visible.bottom;
            // more than a quarter of the screen covered counts as the keyboard
            boolean nowShown = hidden > rootView.getRootView().getHeight() / 4;
            if (nowShown != shown) {
                shown = nowShown;
                callback.onKeyboardVisibilityChanged(nowShown);
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void unregister() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
}
