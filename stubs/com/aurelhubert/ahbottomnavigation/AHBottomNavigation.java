// Stand-in for AHBottomNavigation (no registry serves the library): a bottom bar of tabs, each an icon, a
// title and a badge, with accent and inactive colours and a selection listener. Its second child is the row
// of tabs, one child per item.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.notification.AHNotification;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends FrameLayout {

    public enum TitleState {
        SHOW_WHEN_ACTIVE,
        ALWAYS_SHOW,
        ALWAYS_HIDE
    }

    public interface OnTabSelectedListener {
        /** Returns true when the selection is taken, false to keep the current tab. */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private final List<AHNotification> notifications = new ArrayList<>();
    private final List<View> tabViews = new ArrayList<>();
    private final LinearLayout tabRow;
    private OnTabSelectedListener tabSelectedListener;
    private int currentItem = 0;
    private int accentColor = Color.BLACK;
    private int inactiveColor = Color.GRAY;
    private Typeface titleTypeface;
    private float titleActiveTextSize;
    private float titleInactiveTextSize;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleActiveTextSize = dp(14);
        titleInactiveTextSize = dp(12);
        // First child: the bar's background; second child: the row of tabs.
        View background = new View(context);
        background.setBackgroundColor(Color.WHITE);
        addView(background, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, (int) dp(56), Gravity.BOTTOM));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void addItems(List<AHBottomNavigationItem> newItems) {
        for (AHBottomNavigationItem item : newItems) {
            items.add(item);
            notifications.add(new AHNotification());
        }
        createItems();
    }

    /** removeAllItems under its shipped name. */
    public void n() {
        items.clear();
        notifications.clear();
        createItems();
    }

    public int getItemsCount() {
        return items.size();
    }

    public AHBottomNavigationItem getItem(int position) {
        return items.get(position);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, true);
    }

    public void setCurrentItem(int position, boolean useCallback) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        if (useCallback && tabSelectedListener != null
                && !tabSelectedListener.onTabSelected(position, position == currentItem)) {
            return;
        }
        currentItem = position;
        updateItems();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public void setNotification(AHNotification notification, int position) {
        // An index out of range is silently ignored here, whereas the library's setNotification
        // throws IndexOutOfBoundsException for it.
        if (position < 0 || position >= items.size()) {
            return;
        }
        notifications.set(position, notification == null ? new AHNotification() : notification);
        updateItems();
    }

    public AHNotification getNotification(int position) {
        return notifications.get(position);
    }

    public void setAccentColor(int color) {
        this.accentColor = color;
        updateItems();
    }

    public void setInactiveColor(int color) {
        this.inactiveColor = color;
        updateItems();
    }

    public void setTitleTypeface(Typeface typeface) {
        this.titleTypeface = typeface;
        updateItems();
    }

    /** setTitleTextSize under its shipped name: title text sizes in pixels for the selected tab and the others. */
    public void q(float activeSize, float inactiveSize) {
        this.titleActiveTextSize = activeSize;
        this.titleInactiveTextSize = inactiveSize;
        updateItems();
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        updateItems();
    }

    public void setUseElevation(boolean useElevation) {
        setElevation(useElevation ? dp(8) : 0);
    }

    /** The bar here never hides itself on scroll. */
    public void setBehaviorTranslationEnabled(boolean enabled) {
    }

    private void createItems() {
        tabRow.removeAllViews();
        tabViews.clear();
        if (currentItem >= items.size()) {
            currentItem = 0;
        }
        Context context = getContext();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            AHBottomNavigationItem item = items.get(i);

            FrameLayout tab = new FrameLayout(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);

            ImageView icon = new ImageView(context);
            icon.setTag("icon");
            icon.setImageDrawable(item.getDrawable(context));
            content.addView(icon, new LinearLayout.LayoutParams((int) dp(24), (int) dp(24)));

            TextView title = new TextView(context);
            title.setTag("title");
            title.setGravity(Gravity.CENTER);
            title.setSingleLine(true);
            title.setText(item.getTitle(context));
            content.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            tab.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            TextView badge = new TextView(context);
            badge.setTag("badge");
            badge.setGravity(Gravity.CENTER);
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.leftMargin = (int) dp(14);
            badgeParams.topMargin = (int) dp(4);
            tab.addView(badge, badgeParams);

            tab.setOnClickListener(v -> setCurrentItem(position, true));
            tabRow.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            tabViews.add(tab);
        }
        updateItems();
    }

    /**
     * Each change here recolours and resizes the tabs at once, whereas the library animates the
     * switch between the old and the new selected tab.
     */
    private void updateItems() {
        for (int i = 0; i < tabViews.size(); i++) {
            View tab = tabViews.get(i);
            boolean selected = i == currentItem;
            int color = selected ? accentColor : inactiveColor;

            ImageView icon = tab.findViewWithTag("icon");
            Drawable drawable = icon.getDrawable();
            if (drawable != null) {
                drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }

            TextView title = tab.findViewWithTag("title");
            title.setTextColor(color);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? titleActiveTextSize : titleInactiveTextSize);
            if (titleTypeface != null) {
                title.setTypeface(titleTypeface);
            }
            // Under SHOW_WHEN_ACTIVE this stub hides every unselected title whatever the number of
            // tabs. The library instead uses its classic layout with three tabs and shows all
            // titles there, leaving them hidden only under SHOW_WHEN_ACTIVE_FORCE, a state this
            // stub's enum lacks.
            boolean showTitle = titleState == TitleState.ALWAYS_SHOW
                    || (titleState == TitleState.SHOW_WHEN_ACTIVE && selected);
            title.setVisibility(showTitle ? View.VISIBLE : View.GONE);

            TextView badge = tab.findViewWithTag("badge");
            AHNotification notification = notifications.get(i);
            if (notification.isEmpty()) {
                badge.setVisibility(View.GONE);
                badge.setText(null);
            } else {
                String text = notification.getText();
                GradientDrawable background = new GradientDrawable();
                background.setColor(Color.RED);
                background.setCornerRadius(dp(8));
                badge.setBackground(background);
                badge.setText(text);
                int padding = text.trim().isEmpty() ? (int) dp(3) : (int) dp(4);
                badge.setPadding(padding, 0, padding, 0);
                badge.setMinWidth(text.trim().isEmpty() ? (int) dp(6) : (int) dp(16));
                badge.setMinHeight(text.trim().isEmpty() ? (int) dp(6) : (int) dp(16));
                badge.setVisibility(View.VISIBLE);
            }
        }
    }
}
