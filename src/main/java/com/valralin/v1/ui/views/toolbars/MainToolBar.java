/*
 * A toolbar for the main screen that swaps its title image and its right-hand menu icon to match
 * the selected main tab, and shows notification dots on the hamburger and menu icons. initViews
 * inflates the layout, gives both image switchers view factories and 300 ms cross-fades, then
 * selects tab position 0. setPageToolbar turns a position into a TabType, picks the matching show
 * method and then refreshes the dots through updateNotifications, which reads the session in
 * notificationManager. Clicks post named events with the value true on eventLogger. Both injected
 * fields must be set before initViews, because its first setPageToolbar call already reaches
 * notificationManager.
 */
package com.valralin.v1.ui.views.toolbars;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import com.valralin.drawable.DrawableIds;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.model.Notification;
import com.valralin.v1.session.MainTabs;
import com.valralin.v1.session.MainTabs.TabType;
import com.valralin.v1.session.UserSession;
import com.valralin.v1.share.DensityUtil;

import app.common.LogHelper;
import event.AppEventBus;

public class MainToolBar extends Toolbar {
    protected UserSession notificationManager;
    protected AppEventBus eventLogger;

    private ImageSwitcher titleSwitcher;
    private ImageSwitcher menuIconSwitcher;

    /**
     * Stays null until the first setPageToolbar call, so that call never matches the early return
     * and always draws a toolbar.
     */
    private TabType currentPage = null;

    static {
        LogHelper.tagFor(MainToolBar.class);
    }

    public MainToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener is replaced on every call, so a page that passes null also drops the previous
     * page's click handler. A non-positive drawable id hides the icon entirely; the store page
     * passes -1 for this.
     */
    private void setMenuIcon(int drawableId, View.OnClickListener onClickListener) {
        menuIconSwitcher.setOnClickListener(onClickListener);
        if (drawableId <= 0) {
            menuIconSwitcher.setVisibility(GONE);
        } else {
            menuIconSwitcher.setImageResource(drawableId);
            menuIconSwitcher.setVisibility(VISIBLE);
        }
    }

    private void showCommunityToolbar() {
        // Setting the image on an ImageSwitcher runs the fade-out and fade-in set up in initViews.
        titleSwitcher.setImageResource(DrawableIds.icon_main_title_community);
        setMenuIcon(DrawableIds.icon_toolbar_history, v -> eventLogger.postEvent("appevent_open_community_repository", true));
    }

    private void showReportToolbar() {
        titleSwitcher.setImageResource(DrawableIds.icon_main_title_report);
        setMenuIcon(DrawableIds.icon_toolbar_repository, v -> eventLogger.postEvent("appevent_open_report_repository", true));
    }

    private void showStoreToolbar() {
        titleSwitcher.setImageResource(DrawableIds.icon_main_title_store);
        // The store page has no menu action, so -1 hides the icon and the null listener clears the
        // old one.
        setMenuIcon(-1, null);
    }

    private void showTipToolbar() {
        titleSwitcher.setImageResource(DrawableIds.icon_logo);
        setMenuIcon(DrawableIds.icon_toolbar_scrap, v -> eventLogger.postEvent("appevent_open_tip_repository", true));
    }

    private void setToolbarHamburgNotification(boolean state) {
        findViewById(ViewIds.toolbar_main_notification).setVisibility(state ? VISIBLE : GONE);
    }

    private void setToolbarMenuNotification(boolean state) {
        findViewById(ViewIds.toolbar_menu_noti_icon).setVisibility(state ? VISIBLE : GONE);
    }

    /**
     * The title image is fixed at 86.67 by 40 dp and stretched with FIT_XY, while the menu icon
     * fills its switcher.
     */
    protected void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.toolbar_main, this, true);

        titleSwitcher = findViewById(ViewIds.toolbar_logo);
        titleSwitcher.setFactory(() -> {
            final ImageView imageView = new ImageView(getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) DensityUtil.dpToPx(getContext(), 86.67f), (int) DensityUtil.dpToPx(getContext(), 40));
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        });

        findViewById(ViewIds.toolbar_menu_hamburg)
                .setOnClickListener(v -> {eventLogger.postEvent("appevent_set_drawer", true);});

        menuIconSwitcher = findViewById(ViewIds.toolbar_menu_icon);
        menuIconSwitcher.setFactory(() -> {
            final ImageView imageView = new ImageView(getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        });

        // The same two Animation objects are shared by both switchers, so title and icon changes
        // fade over the same 300 ms.
        Animation animationOut = new AlphaAnimation(1.0f, 0.0f);
        animationOut.setDuration(300);

        Animation animationIn = new AlphaAnimation(0.0f, 1.0f);
        animationIn.setDuration(300);

        titleSwitcher.setInAnimation(animationIn);
        titleSwitcher.setOutAnimation(animationOut);

        menuIconSwitcher.setInAnimation(animationIn);
        menuIconSwitcher.setOutAnimation(animationOut);

        // Draws the first tab's toolbar straight away; currentPage is still null here, so nothing
        // is skipped.
        setPageToolbar(0);
    }

    /**
     * Returns the menu icon's position shifted down by the status bar height; the Point returned
     * by DensityUtil is changed in place before it is returned.
     */
    public Point getTutorialHighlightPoint() {
        Point p = DensityUtil.getViewPoint(menuIconSwitcher);
        p.y += DensityUtil.getStatusBarHeight(getContext());
        return p;
    }

    public void updateNotifications() {
        // With no user in the session, both dots keep whatever visibility they had before.
        if (notificationManager.getUser() == null)
            return;

        // The hamburger dot shows if a PREFERENCE notification exists or the user's new count is
        // positive; for example, a count of 3 with no preference notification still shows it.
        setToolbarHamburgNotification(
                notificationManager.hasNotification(Notification.Type.PREFERENCE)
                        || notificationManager.getUser().getNewCount() > 0
        );

        // The menu dot follows the current page's repository notification type; the store page has
        // no menu icon, so its dot is forced off.
        if (TabType.TIP.equals(currentPage)) {
            setToolbarMenuNotification(
                    notificationManager.hasNotification(Notification.Type.TIP_REPOSITORY)
            );
        } else if (TabType.REPORT.equals(currentPage)) {
            setToolbarMenuNotification(
                    notificationManager.hasNotification(Notification.Type.REPORT_REPOSITORY)
            );
        } else if (TabType.COMMUNITY.equals(currentPage)) {
            setToolbarMenuNotification(
                    notificationManager.hasNotification(Notification.Type.COMMUNITY_REPOSITORY)
            );
        } else {
            setToolbarMenuNotification(false);
        }
    }

    /**
     * Reading the tab list again on each call keeps the position-to-tab mapping in step with
     * MainTabs.
     */
    public void setPageToolbar(int position) {
        TabType newPage = (TabType) MainTabs.getTabs(getContext()).get(position);
        // Reference comparison: selecting the same tab again skips both the redraw and the
        // notification refresh.
        if (currentPage == newPage) return;

        currentPage = newPage;

        if (TabType.TIP.equals(currentPage)) {
            showTipToolbar();
        } else if (TabType.REPORT.equals(currentPage)) {
            showReportToolbar();
        } else if (TabType.COMMUNITY.equals(currentPage)) {
            showCommunityToolbar();
        } else if (TabType.STORE.equals(currentPage)) {
            showStoreToolbar();
        } else {
            // Any tab type outside the four handled ones is treated as an error.
            throw new RuntimeException("wrong toolbar position");
        }
        updateNotifications();
    }
}
