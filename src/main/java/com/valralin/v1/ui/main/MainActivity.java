/*
 * Hosts the main screen: a bottom navigation bar driving a non-swipeable pager, a side drawer
 * whose menu is a RecyclerView, a daily-coin view and a floating notification bubble, all directed
 * by a MainPresenter through MainView callbacks. MainActivity_ injects the adapter, tutorial
 * helper and presenter before onCreate, and setContentView then leads to initViews, which sets up
 * the toolbar and drawer menu and asks the presenter to refresh. The presenter answers through
 * callbacks such as setBottomNavItems, openSettings, which installs the pager adapter, and
 * showNotification. Several callbacks start other screens and report a notification type back to
 * the presenter.
 */
package com.valralin.v1.ui.main;

import android.animation.AnimatorInflater;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.aurelhubert.ahbottomnavigation.notification.AHNotification;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.valralin.sol_core.core.BaseActivity;
import com.valralin.sol_core.view.adapter.ItemNotifier;
import com.valralin.sol_core.view.font.FontCache;
import com.valralin.drawable.R;
import com.valralin.v1.model.Notification;
import com.valralin.v1.session.MainTabs;
import com.valralin.v1.session.MainTabs.TabType;
import com.valralin.v1.share.ApiPaths;
import com.valralin.v1.share.DensityUtil;
import com.valralin.v1.ui.base.web.OpenWebActivity_;
import com.valralin.v1.ui.intro.login.IntroActivity_;
import com.valralin.v1.ui.invite.InviteFriendActivity_;
import com.valralin.v1.ui.main.community.detail.CommunityDetailActivity_;
import com.valralin.v1.ui.main.repository.report.ReportRepositoryActivity_;
import com.valralin.v1.ui.main.repository.tip.TipRepositoryActivity_;
import com.valralin.v1.ui.main.tabs.FragmentWatcher;
import com.valralin.v1.ui.main.tutorial.TutorialHelper;
import com.valralin.v1.ui.migration.help.MigrationHelpActivity_;
import com.valralin.v1.ui.preference.PreferenceActivity_;
import com.valralin.v1.ui.preference.lock.LockActivity_;
import com.valralin.v1.ui.preference.profile.ProfileActivity_;
import com.valralin.v1.ui.views.DailyCoinView;
import com.valralin.v1.ui.views.NotificationBubbleView;
import com.valralin.v1.ui.views.toolbars.MainToolBar;
import com.valralin.v1.ui.your.ManageYourActivity_;

import app.common.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainPresenter> implements MainView, FragmentWatcher.TabCallback {

    private static final String L = LogHelper.tagFor(MainActivity.class);

    /**
     * Shown by initViews only below Lollipop, where the status bar is not made transparent.
     */
    @BindView(2408) protected View actionBarBottomShadow;
    @BindView(R.id.toolbar) protected MainToolBar toolbar;

    @BindView(R.id.appBarLayout) protected AppBarLayout appBarLayout;

    @BindView(R.id.coordinatorLayout) protected CoordinatorLayout coordinatorLayout;

    @BindView(R.id.nav_drawer) protected DrawerLayout drawer;
    @BindView(R.id.nav_view) protected NavigationView navigationView;
    @BindView(R.id.nav_view_menu) protected RecyclerView navMenuView;
    @BindView(R.id.appBarHomeBottomShadow) protected View actionBarShadow;

    @BindView(R.id.dailyCoinView) protected DailyCoinView dailyCoinView;

    /**
     * Set by MainActivity_ before onCreate; setupNavMenu needs it non-null.
     */
    protected MainNavAdapter navMenuAdapter;

    @BindView(R.id.bottomNavigationViewBottomNavigation)
    protected AHBottomNavigation bottomNavigation;
    @BindView(R.id.mainPager) protected AHBottomNavigationViewPager mainPager;

    /**
     * Set by MainActivity_ before onCreate; the tab, tutorial and drawer callbacks all delegate to
     * it.
     */
    protected TutorialHelper tutorialHelper;

    /**
     * The bubble currently added to coordinatorLayout, or null. showNotification detaches the old
     * one before adding another, so this field tracks at most one.
     */
    private NotificationBubbleView notificationBubble;
    /**
     * Set by setNotificationsEnabled. While true, onBackPressed does nothing, not even close the
     * drawer.
     */
    private boolean backPressBlocked = false;

    protected void initPresenter(MainPresenter presenter) {
        super.setPresenter(presenter);
    }

    /**
     * Runs from MainActivity_.onViewChanged, after the adapter and presenter were injected. The
     * presenter refresh comes last, once the drawer menu has its adapter.
     */
    public void initViews() {
        // Lollipop and later draw under a transparent status bar; older versions instead show the
        // extra shadow view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            actionBarBottomShadow.setVisibility(View.VISIBLE);
        }
        setupToolbar(toolbar, null, null);
        setupNavMenu();
        presenter.refreshMainView();
    }



    @Override
    public void showMessage(String message) {
        dailyCoinView.setDailyCoinView(message);
    }

    @Override
    public void showEmptyState() {
        // Starts the community detail screen with the community history HTML path under
        // "openCommunity", then passes COMMUNITY_REPOSITORY to the presenter.
        Intent intent = new Intent(this, CommunityDetailActivity_.class);
        intent.putExtra("openCommunity", ApiPaths.getCommunityHistoryHtmlPath(this));
        startActivity(intent);
        presenter.loadNotificationType(Notification.Type.COMMUNITY_REPOSITORY);
    }

    private void clearFragments() {
        try {
            // Each fragment is removed in its own transaction, committed allowing state loss so it
            // can run after state was saved. Any exception from the loop is swallowed.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            // ignored
        }
    }

    @Override
    public void showLockScreen() {
        // Opens the lock screen with key_islock set; MainActivity_ overrides this so it runs on
        // the UI thread.
        Intent intent = new Intent(this, LockActivity_.class);
        intent.putExtra("key_islock", true);
        startActivity(intent);
    }

    @Override
    public void openSettings() {
        // The watcher is registered non-recursively (false), so only fragments held directly by
        // this manager report back through this activity's TabCallback methods.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentWatcher(this), false);

        mainPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // Four pages on each side stay alive and swiping is off, so pages change only through the
        // bottom navigation listener.
        mainPager.setOffscreenPageLimit(4);
        mainPager.setPagingEnabled(false);
    }

    @Override
    public void openProfile() {
        startActivity(new Intent(this, ProfileActivity_.class));
    }

    @Override
    public void showTabState(TabType tabType) {
        setRefreshing(false);

        // A tutorial appears only when the pager already shows this tab and the tab is TIP or
        // REPORT. Any other case just closes the drawer through setRefreshing(false).
        if (mainPager.getCurrentItem() == MainTabs.indexOfTab(this, tabType.name())
                && TabType.TIP.equals(tabType)) {
            tutorialHelper.showTutorialView(wrapper, toolbar.getTutorialHighlightPoint(), tabType);
        } else if (mainPager.getCurrentItem() == MainTabs.indexOfTab(this, tabType.name())
                   && TabType.REPORT.equals(tabType)) {
            tutorialHelper.showTutorialView(wrapper, toolbar.getTutorialHighlightPoint(), tabType);
        }
    }

    @Override
    public void onItemInserted(Object event, int index) {
        ItemNotifier.notifyInserted(this, event, index);
    }

    @Override
    public void refresh() {
        // Opens the report repository screen and reports REPORT_REPOSITORY to the presenter.
        startActivity(new Intent(this, ReportRepositoryActivity_.class));

        presenter.loadNotificationType(Notification.Type.REPORT_REPOSITORY);
    }

    /**
     * true loads the appbar_elevated_0 animator on Lollipop and later, or hides actionBarShadow on
     * older versions. false loads appbar_elevated_4 or shows that shadow.
     */
    public void setAppBarElevated(boolean elevated) {
        if (elevated) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                appBarLayout.setStateListAnimator(AnimatorInflater.loadStateListAnimator(this, R.animator.appbar_elevated_0));
            } else {
                actionBarShadow.setVisibility(View.GONE);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                appBarLayout.setStateListAnimator(AnimatorInflater.loadStateListAnimator(this, R.animator.appbar_elevated_4));
            } else {
                actionBarShadow.setVisibility(View.VISIBLE);
            }
        }
        // Expanded without animation, so a page switch never leaves the app bar collapsed.
        appBarLayout.setExpanded(true, false);
    }

    @Override
    public void setBottomNavItems(ArrayList<AHBottomNavigationItem> items) {

        bottomNavigation.addItems(items);

        bottomNavigation.setUseElevation(true);
        bottomNavigation.q(DensityUtil.dpToPx(this, 12.0F), DensityUtil.dpToPx(this, 10.0F));

        bottomNavigation.setTitleTypeface(FontCache.getTypeface(this, "fonts/NanumBarunGothic.otf"));
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        // Translation off keeps the bar in place instead of moving with scrolling.
        bottomNavigation.setBehaviorTranslationEnabled(false);

        bottomNavigation.setAccentColor(getResources().getColor(R.color.colorAccent));
        bottomNavigation.setInactiveColor(getResources().getColor(R.color.colorInactive));


        // Set listeners
        bottomNavigation.setOnTabSelectedListener((index, wasSelected) -> {
            // Reselecting the current tab returns false and leaves the pager, toolbar and badge as
            // they are.
            if (wasSelected) {
                return false;
            }
            setToolbarPage(index);

            // The bar index counts only the tabs MainTabs.getTabs lists, while the pager is keyed
            // by the tab's ordinal, so the two can differ: if the list skipped one type, bar index
            // 1 could map to pager page 2.
            int position = MainTabs.getTabOrdinal(MainTabs.getTabs(this).get(index).name());
            mainPager.setCurrentItem(position, false); // Disable Smooth Scroll on Page Change
            showNotification(new AHNotification(), index); // Clear Notification badge
            return true;
        });

        // Called last, once the items, style and listener are in place.
        tutorialHelper.selectInitialTab(this);
    }



    @Override
    public void setCurrentTab(Integer position) {
        // The value is used as a bottom-nav position. It is ignored when null or -1 (a tab the
        // layout does not show), or before openSettings has set the pager adapter.
        if (position != null && position >= 0 && mainPager.getAdapter() != null) {
            bottomNavigation.setCurrentItem(position);
        }
    }

    @Override
    public void onTipsThresholdReached() {
        // Shows the main tutorial over wrapper, then hands the launch intent to the presenter;
        // later intents take the same handleIntent path from onNewIntent.
        tutorialHelper.showMainTutorial(getSupportFragmentManager(), wrapper);
        presenter.handleIntent(getIntent());
    }

    @Override
    public void onTutorialFragmentCreated() {
        tutorialHelper.layoutTutorialPoints(this, bottomNavigation);
    }

    @Override
    public void logTutorialEventIfCurrent(TabType tabType) {
        final int currentItem = mainPager.getCurrentItem();
        // Compares the pager position with the enum ordinal directly, not with
        // MainTabs.indexOfTab.
        if (currentItem == tabType.ordinal()) {
            tutorialHelper.logTutorialEvent(this, getSupportFragmentManager(), tabType);
        }
    }

    @Override
    public void onTutorialRequested(TabType tabType) {
        tutorialHelper.dismissTutorial(getSupportFragmentManager(), tabType);
    }

    @Override
    public void onTutorialCompleted() {
        tutorialHelper.removeMainTutorial();
    }


    @Override
    public void setTutorialPoints(List<Point> points) {
        this.presenter.trackTutorialViews(points);
    }

    @Override
    public void showNotifications() {
        // Opens the tip repository screen and reports TIP_REPOSITORY to the presenter.
        startActivity(new Intent(this, TipRepositoryActivity_.class));

        presenter.loadNotificationType(Notification.Type.TIP_REPOSITORY);
    }

    @Override
    public void setNotificationsEnabled(boolean enabled) {
        backPressBlocked = enabled;
    }

    private void setupNavMenu() {
        navMenuView.setLayoutManager(new LinearLayoutManager(this));

        RecyclerView.ItemAnimator animator = navMenuView.getItemAnimator();
        navMenuView.setItemAnimator(animator);
        navMenuView.setHasFixedSize(true);

        // The adapter renders the NavigationView's menu in the RecyclerView and is given the
        // drawer, with this activity as its listener.
        navMenuAdapter.setMenu(navigationView.getMenu());
        navMenuAdapter.setDrawerLayout(drawer);
        navMenuAdapter.setListener(this);
        navMenuView.setAdapter(navMenuAdapter);
    }

    @Override
    public void closeDrawer() {
        bottomNavigation.n();
        // The first bar item is selected again only after the presenter's showTabs call.
        presenter.showTabs();
        // Index 0
        bottomNavigation.setCurrentItem(0);

    }

    @Override
    public void showTabs(TabType tabType) {
        setRefreshing(false);

        // Same tab test as showTabState, but shows the renew tutorial instead.
        if (mainPager.getCurrentItem() == MainTabs.indexOfTab(this, tabType.name())
                && TabType.TIP.equals(tabType)) {
            tutorialHelper.showRenewTutorial(getSupportFragmentManager(), wrapper, tabType);
        } else if (mainPager.getCurrentItem() == MainTabs.indexOfTab(this, tabType.name())
                   && TabType.REPORT.equals(tabType)) {
            tutorialHelper.showRenewTutorial(getSupportFragmentManager(), wrapper, tabType);
        }
    }

    @Override
    public void startTutorial() {
        Intent tutorialIntent = new Intent(this, IntroActivity_.class);
        tutorialIntent.putExtra("key_intro_already", true);
        // onActivityResult checks request code 1; the intro screen receives key_intro_already.
        startActivityForResult(tutorialIntent, 1);
    }


    @Override
    public void showNotification(AHNotification notification, int index) {
        // A null label clears. A non-null label either counts as selecting the current tab, sets a
        // blank badge for tag_non_description, or shows a text bubble.
        final String label = notification.getText();

        if (label == null) {
            // A bubble sitting on this tab is removed; otherwise the tab's badge is replaced with
            // an empty notification. Either way the presenter hears the tab selection.
            if (notificationBubble != null && notificationBubble.isShowingIndex(index)) {
                coordinatorLayout.removeView(notificationBubble);
                notificationBubble = null;
            } else {
                bottomNavigation.setNotification(new AHNotification(), index);
            }

            presenter.onTabSelected(index);
            return;
        }

        // On the tab already selected, no badge or bubble appears; the presenter only hears the
        // selection.
        if (bottomNavigation.getCurrentItem() == index) {
            presenter.onTabSelected(index);
        } else if ("tag_non_description".equals(label)) {
            // A single-space text gives a badge with no readable text.
            bottomNavigation.setNotification(new AHNotification.Builder().setText(" ").build(), index);
        } else {
            if (notificationBubble != null) {
                coordinatorLayout.removeView(notificationBubble);
                notificationBubble = null;
            }

            notificationBubble = new NotificationBubbleView(this);
            notificationBubble.setDescription(label);
            // The bubble is positioned against the tab at index before being added to
            // coordinatorLayout.
            notificationBubble.showForTab(bottomNavigation, index);

            coordinatorLayout.addView(notificationBubble);
        }
    }

    @Override
    public void onBackPressed() {
        // A block wins over the drawer, and an open drawer is closed before back can leave the
        // activity.
        if (backPressBlocked) {
            return;
        } else if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the intro started by startTutorial; cancelling it closes the main
        // screen too.
        if (requestCode == 1 && resultCode == RESULT_CANCELED) {
            try {
                finish();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // true opens the start drawer and false closes it; showTabState and showTabs both pass
        // false.
        if (refreshing) {
            drawer.openDrawer(GravityCompat.START);
        } else {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    public void hideBottomNav() {
        // Refreshes the drawer menu rows and the toolbar notifications.
        navMenuAdapter.notifyDataSetChanged();
        toolbar.updateNotifications();
    }

    @Override
    public void onItemAdded(MenuItem item) {
        // Each id is checked separately, so only the screen whose id matches starts, and an
        // unmatched item does nothing.
        if (item.getItemId() == R.id.nav_add_chat) {
            startActivity(new Intent(this, MigrationHelpActivity_.class));
        }
        if (item.getItemId() == R.id.nav_manage_your) {
            startActivity(new Intent(this, ManageYourActivity_.class));
        }
        if (item.getItemId() == R.id.nav_invite_friend) {
            startActivity(new Intent(this, InviteFriendActivity_.class));
        }
        if (item.getItemId() == R.id.nav_preference) {
            startActivity(new Intent(this, PreferenceActivity_.class));
        }
    }

    private void setToolbarPage(int index) {
        toolbar.setPageToolbar(index);
        // For example, index 1 passes true and index 2 passes false to setAppBarElevated.
        setAppBarElevated(index == 0 || index == 1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A null intent or the stack-clear extra ends here. key_restart clears fragments, returns
        // RESULT_OK with the intent and finishes. Only other intents reach the presenter.
        if (intent == null) {
            return;
        } else if (intent.hasExtra("key_activity_stack_clear")) {
            return;
        } else if (intent.hasExtra("key_restart")) {
            clearFragments();
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        presenter.handleIntent(intent);
    }

    @Override
    public void showLoginRequired() {
        // Restart the activity with the restart flag set
        Intent i = new Intent(this, MainActivity_.class);
        // With CLEAR_TOP and SINGLE_TOP, a running instance in the task has the activities above
        // it cleared and receives this intent in onNewIntent, whose key_restart branch finishes
        // it.
        i.putExtra("key_restart", true);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the tab and toolbar for the bar's current item on every resume, including when
        // the screens started from here return.
        presenter.loadTab(bottomNavigation.getCurrentItem());
        setToolbarPage(bottomNavigation.getCurrentItem());
    }

    @Override
    public void openWebView(Intent intent) {
        Intent newIntent = new Intent(this, OpenWebActivity_.class);
        // Only the extras of the incoming intent are copied; the web screen is the new target.
        newIntent.putExtras(intent);
        startActivity(newIntent);
    }
}
