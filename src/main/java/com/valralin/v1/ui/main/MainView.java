/*
 * Declares the operations the main screen's presenter can call on its view, such as opening
 * profile or settings, switching and showing tabs, managing the bottom navigation and its
 * notifications, closing the drawer, refreshing and starting the tutorial.
 */
package com.valralin.v1.ui.main;

import android.content.Intent;
import android.view.MenuItem;

import com.aurelhubert.ahbottomnavigation.notification.AHNotification;
import com.valralin.sol_core.core.UiView;
import com.valralin.sol_core.view.adapter.ItemChangeListener;
import com.valralin.v1.session.MainTabs;
import com.valralin.v1.ui.main.tutorial.TutorialCallback;

import java.util.ArrayList;

/**
 * Also acts as the item listener for MenuItem rows and as the tutorial callback target, so one
 * view object serves all three roles.
 */
public interface MainView extends UiView, ItemChangeListener<MenuItem>, TutorialCallback {

    void openProfile();
    void openSettings();
    void showLoginRequired();

    void openWebView(Intent intent);

    void showEmptyState();
    void showTabs(MainTabs.TabType tab);
    void logTutorialEventIfCurrent(MainTabs.TabType tab);
    void showTabState(MainTabs.TabType tab);
    void showLockScreen();
    void showMessage(String msg);
    void onResume();
    void refresh();

    void startTutorial();

    void setRefreshing(boolean b);

    void setCurrentTab(Integer position);
    void setBottomNavItems(ArrayList<com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem> items);

    void hideBottomNav();

    void closeDrawer();

    void showNotifications();

    void showNotification(AHNotification notification, int position);

    void setNotificationsEnabled(boolean enabled);
}
