/*
 * Wraps AHBottomNavigation with helpers for this app's tab bar. setupNavigation adds the items,
 * applies fixed styling (elevation, always-shown titles, a cached font, active and inactive
 * colours) and wires the tab listener. setItems swaps in a new item list and selects the first
 * tab. The notification helpers write a badge into one tab by index.
 */
package com.valralin.sol.ui.views.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.notification.AHNotification;
import com.valralin.sol.ui.views.font.TypefaceCache;
import com.valralin.soljr.R;

import java.util.List;

public class SolBottomNavigation extends AHBottomNavigation {
    public SolBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Converts density-independent pixels using the display's metrics; at density 2.0, 10 dp gives
     * 20 px.
     */
    private static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public void showDotNotification(int index) {
        AHNotification.Builder builder = new AHNotification.Builder();
        // A single space makes the badge text non-empty without showing any character, unlike the
        // default AHNotification that showEmptyNotification passes.
        builder.setText(" ");
        setNotification(builder.build(), index);
    }

    public void setItems(List<AHBottomNavigationItem> items) {
        n();
        addItems(items);
        // Selection always returns to index 0 after the items are replaced.
        setCurrentItem(0);
    }

    // 알림 제거
    // 도트 알림, 알림 숫자를 0 으로 만든다.
    public void showEmptyNotification(int index) {
        AHNotification notification = new AHNotification();
        setNotification(notification, index);
    }

    public void setupNavigation(List<AHBottomNavigationItem> bottomNavigationItems, OnTabSelectedListener onTabSelectedListener) {
        addItems(bottomNavigationItems);
        setUseElevation(true);
        q(dpToPx(getContext(), 10), dpToPx(getContext(), 10));
        // loadTypeface returns null when the asset can't be loaded, and that null is passed on as
        // is.
        setTitleTypeface(TypefaceCache.loadTypeface(getContext(), "fonts/NanumBarunGothic.otf"));
        setTitleState(TitleState.ALWAYS_SHOW);
        setBehaviorTranslationEnabled(false);
        setAccentColor(getResources().getColor(R.color.BottomNavigationActive));
        setInactiveColor(getResources().getColor(R.color.BottomNavigationInactive));
        setOnTabSelectedListener(onTabSelectedListener);
    }
}
