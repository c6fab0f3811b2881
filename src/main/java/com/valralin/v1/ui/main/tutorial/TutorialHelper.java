/*
 * Decides when tab tutorials appear on the main screen and keeps their state in preferences.
 * saveTutorialsFromResponse stores one string per tab under the tab's tutorial key plus a
 * "tutorialTab" choice, or sets "pref_tutorial" when none arrive; getSavedTutorials reads them
 * back keyed by tab name. logTutorialEvent posts an event for either the saved tab tutorial or the
 * repository tutorial, and the show methods add the matching fragment or view while
 * dismissTutorial and removeMainTutorial remove them. layoutTutorialPoints measures the bottom
 * navigation to give the presenter its anchor points. context and presenter are expected to be set
 * by a subclass before any instance method runs.
 */
package com.valralin.v1.ui.main.tutorial;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.valralin.drawable.DrawableIds;
import com.valralin.drawable.StringIds;
import com.valralin.v1.model.Notification;
import com.valralin.v1.session.MainTabs;
import com.valralin.v1.session.SharedUserSession;
import com.valralin.v1.session.UserSession;
import com.valralin.v1.share.BuildVersion;
import com.valralin.v1.share.DensityUtil;
import com.valralin.v1.share.JsonUtils;
import com.valralin.v1.ui.main.MainView;
import com.valralin.v1.ui.main.tutorial.renew.RenewTutorialFragmentInjector;
import com.valralin.v1.ui.views.tutorial.TutorialView;
import com.valralin.v1.ui.views.tutorial.TutorialView_;

import event.SharedEventBus;
import app.common.LogHelper;
import app.common.PrefHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TutorialHelper {
    static {
        LogHelper.tagFor(TutorialHelper.class);
    }

    /**
     * Supplied by the subclass; every instance method reads it for preferences or resources.
     */
    protected Context context;
    protected UserSession presenter;

    /**
     * Both are set by showMainTutorial and cleared by removeMainTutorial, which acts only when
     * both are set.
     */
    private FragmentManager fragmentManager;
    private Fragment tutorialFragment;

    private void markTutorialShown(Context context, MainTabs.TabType tabType) {
        // TIP marks both its detail and repository tutorials as shown; any other tab marks only
        // the report repository one.
        if (MainTabs.TabType.TIP.equals(tabType)) {
            PrefHelper.putBoolean2(context, "pref_tutorial_tip_detail", true);
            PrefHelper.putBoolean2(context, "pref_tutorial_tip_repository", true);
        } else {
            PrefHelper.putBoolean2(context, "pref_tutorial_report_repository", true);
        }
    }

    /**
     * True only when a user with a relation status exists, no fragment tagged with the current tab
     * is attached, and a tutorial string is saved for that tab. As a side effect, fragments tagged
     * with other tab names are removed.
     */
    private boolean shouldShowMainTutorial(Context context, FragmentManager fragmentManager, MainTabs.TabType tabType) {
        if (presenter.getUser() == null) {
            return false;
        }

        if (presenter.getUser().getRelationStatus() == null) {
            // A user without relation status loses all saved tutorial state, including the chosen
            // tab.
            PrefHelper.remove2(context, "tutorialTab");
            for (MainTabs.TabType it : MainTabs.getTabs(context)) {
                if (it.getTutorialKey() == null) {
                    continue;
                }
                PrefHelper.remove2(context, it.getTutorialKey());
            }
            return false;
        }

        boolean showCurrentTutorial = false;
        for (MainTabs.TabType it : MainTabs.getTabs(context)) {
            Fragment target = fragmentManager.findFragmentByTag(it.name());
            if (target == null) {
                continue;
            }

            if (it.equals(tabType)) {
                showCurrentTutorial = true;
            } else {
                fragmentManager.beginTransaction().remove(target).commit();
            }
        }

        // A tutorial for this tab is already attached, so no new one is requested.
        if (showCurrentTutorial) {
            return false;
        }

        Map<String, String> tutorials = getSavedTutorials(context);
        if (tutorials.get(tabType.name()) == null) {
            return false;
        }

        return true;
    }

    private boolean shouldShowRepositoryTutorial(Context context, MainTabs.TabType currentTab) {
        // TIP qualifies once its repository tutorial is prepared but not shown; REPORT qualifies
        // when a repository notification exists and its tutorial was not shown.
        if (MainTabs.TabType.TIP.equals(currentTab)
            && PrefHelper.getBoolean2(context, "pref_tutorial_tip_repository_prepared")
            && !PrefHelper.getBoolean2(context, "pref_tutorial_tip_repository")) {
            return true;

        } else if (MainTabs.TabType.REPORT.equals(currentTab)
            && SharedUserSession.getInstance(context).hasNotification(Notification.Type.REPORT_REPOSITORY)
            && !PrefHelper.getBoolean2(context, "pref_tutorial_report_repository")) {
            return true;
        }

        return false;
    }

    /**
     * Finished when "pref_tutorial" is set, or when every tab with a tutorial key has a saved
     * string: with two keyed tabs and one saved, the result is false.
     */
    public static boolean isTutorialFinished(Context context) {
        int currentTutorialSize = 0;
        for (MainTabs.TabType it: MainTabs.getTabs(context)) {
            if (it.getTutorialKey() == null) {
                continue;
            }
            currentTutorialSize++;
        }

        if (PrefHelper.getBoolean2(context, "pref_tutorial")) {
            return true;
        }

        Map<String, String> tutorials = getSavedTutorials(context);

        return tutorials.size() == currentTutorialSize;
    }

    public static Map<String, String> getSavedTutorials(Context context) {
        Map<String, String> tutorials = new HashMap<>();
        for (MainTabs.TabType it: MainTabs.getTabs(context)) {
            String tutorial = PrefHelper.getString2(context, it.getTutorialKey());
            // Tabs with no stored string are left out, so the map size counts saved tutorials.
            if (tutorial == null) {
                continue;
            }

            tutorials.put(it.name(), tutorial);
        }

        return tutorials;
    }

    public static void saveTutorialsFromResponse(Context context, String response) {
        try {
            // Only the "result" object is read; each tab's entry is copied under its tutorial key.
            Map<String, Object> tutorials = JsonUtils.parseObjectMap(new JSONObject(response).getJSONObject("result").toString());
            boolean hasTutorial = false;
            for (MainTabs.TabType it: MainTabs.getTabs(context)) {
                if (!tutorials.containsKey(it.getTutorialKey())) {
                    continue;
                }
                PrefHelper.putString2(context, it.getTutorialKey(), (String) tutorials.get(it.getTutorialKey()));
                hasTutorial = true;
            }

            if (hasTutorial) {
                String tutorialTab = (String) tutorials.get("tutorialTab");
                // Without an explicit "tutorialTab" the TIP tab is chosen.
                PrefHelper.putString2(context, "tutorialTab", tutorialTab != null ? tutorialTab : MainTabs.TabType.TIP.name());
                return;
            }
        } catch (Exception e) {
            // an unreadable response counts as having no tutorials
        }

        // Reached when no tab key matched or parsing or a String cast failed; the flag then
        // enables the main tutorial.
        PrefHelper.putBoolean2(context, "pref_tutorial", true);
    }

    public void showTutorialView(ViewGroup wrapper, Point point, MainTabs.TabType tabType) {
        int icon = DrawableIds.icon_tutorial_tip_heart;
        int description = StringIds.tutorial_tip_repository_description;
        // REPORT gets its own icon and text; every other tab uses the tip ones.
        if (MainTabs.TabType.REPORT.equals(tabType)) {
            icon = DrawableIds.icon_tutorial_report_repository;
            description = StringIds.tutorial_report_repository_description;
        }

        // The view is tagged with the tab name, so a second call for the same tab adds nothing.
        if (wrapper.findViewWithTag(tabType.name()) != null) {
            return ;
        }

        // Marked shown before the view is added, so shouldShowRepositoryTutorial will not request
        // it again.
        markTutorialShown(context, tabType);

        TutorialView view = TutorialView_.create(context);
        view.setTag(tabType.name());
        view.showTutorial(point, icon, description);
        view.setFocusableInTouchMode(true);
        // Focus lets the overlay receive key input.
        view.requestFocus();

        wrapper.addView(view);
    }

    public void showRenewTutorial(FragmentManager fragmentManager, ViewGroup container, MainTabs.TabType tabType) {
        Map<String, String> tutorials = getSavedTutorials(context);
        String tutorialUrl = tutorials.get(tabType.name());

        if (tutorialUrl == null) {
            return;
        }

        // Tagged with the tab name, which is the tag shouldShowMainTutorial and dismissTutorial
        // look up.
        Fragment renewTutorialFragment = new RenewTutorialFragmentInjector();
        Bundle args = new Bundle();
        args.putString("arg_tutorial_url", tutorialUrl);
        args.putString("arg_tutorial_type", tabType.name());
        renewTutorialFragment.setArguments(args);
        fragmentManager.beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .add(container.getId(), renewTutorialFragment, tabType.name())
            .commit();
    }

    public void layoutTutorialPoints(final TutorialCallback callback, final AHBottomNavigation navigation) {
        // Runs on every layout pass until the tabs are measured, then unregisters itself.
        navigation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    LinearLayout tabs = (LinearLayout) navigation.getChildAt(
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 1 : 0);

                    if (tabs != null
                        && tabs.getChildCount() == MainTabs.getTabs(context).size()
                        && tabs.getChildAt(0).getWidth() > 0) {
                        if (com.valralin.sol.util.DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
                            navigation.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            navigation.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        View tipNavigationTab = tabs.getChildAt(MainTabs.TabType.TIP.ordinal());
                        View reportNavigationTab = tabs.getChildAt(MainTabs.TabType.REPORT.ordinal());

                        List<Point> points = new ArrayList<>();
                        // TIP and REPORT tabs are found by their enum ordinals, so the row order
                        // must match MainTabs.TabType.
                        Point tutorialPoint1 = DensityUtil.getViewCenter(tipNavigationTab);
                        Point tutorialPoint2 = DensityUtil.getViewCenter(reportNavigationTab);
                        // x is the tab centre plus half its width, i.e. its right edge: centre 180
                        // with width 360 gives 360; y is always 0. TIP comes first and REPORT
                        // second, as the presenter expects.
                        points.add(new Point(tutorialPoint1.x + tipNavigationTab.getWidth() / 2, 0));
                        points.add(new Point(tutorialPoint2.x + reportNavigationTab.getWidth() / 2, 0));

                        // With no callback the listener is still removed, so the points are
                        // computed once and dropped.
                        if (callback == null) {
                            return ;
                        }
                        callback.setTutorialPoints(points);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    public void removeMainTutorial() {
        if (tutorialFragment != null && fragmentManager != null) {
            // Clearing the flag stops showMainTutorial from adding the tutorial again.
            PrefHelper.remove2(context, "pref_tutorial");
            fragmentManager.beginTransaction().remove(tutorialFragment).commit();
            tutorialFragment = null;
            fragmentManager = null;
        }
    }

    public void dismissTutorial(FragmentManager fragmentManager, MainTabs.TabType tabType) {
        Fragment fragment = fragmentManager.findFragmentByTag(tabType.name());
        if (fragment == null) {
            return ;
        }

        // The chosen tab is cleared only if it names this tab; the tab's saved string is always
        // removed.
        if (tabType.name().equals(PrefHelper.getString2(context, "tutorialTab"))) {
            PrefHelper.remove2(context, "tutorialTab");
        }

        PrefHelper.remove2(context, tabType.getTutorialKey());

        fragmentManager.beginTransaction().remove(fragment).commit();
    }

    public void logTutorialEvent(Context context, FragmentManager fragmentManager, MainTabs.TabType currentTab) {
        // The tab tutorial takes priority; at most one event is posted per call.
        if (shouldShowMainTutorial(context, fragmentManager, currentTab)) {
            SharedEventBus.getInstance(context).postEvent("appevent_main_tutorial", currentTab);
        } else if (shouldShowRepositoryTutorial(context, currentTab)) {
            SharedEventBus.getInstance(context).postEvent("appevent_repository_tutorial", currentTab);
        }
    }

    public void showMainTutorial(FragmentManager fragmentManager, ViewGroup wrapper) {
        if (presenter.getUser() == null) {
            return ;
        }

        // A user without relation status has the flag cleared, so nothing is shown.
        if (presenter.getUser().getRelationStatus() == null) {
            PrefHelper.remove2(context, "pref_tutorial");
        }
        if (!PrefHelper.getBoolean2(context, "pref_tutorial")) {
            return ;
        }

        this.fragmentManager = fragmentManager;
        tutorialFragment = new InjectableMainTutorialFragment();
        fragmentManager.beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .add(wrapper.getId(), tutorialFragment)
            .commit();
    }

    public void selectInitialTab(MainView view) {
        // Cases: no saved tutorials selects nothing; a null "tutorialTab", or "TIP" with TIP
        // saved, selects TIP; "REPORT" with REPORT saved selects REPORT; anything else leaves the
        // tab unchanged.
        Map<String, String> tutorials = getSavedTutorials(context);
        if (tutorials.size() == 0) {
            return ;
        }

        String tutorialTab = PrefHelper.getString2(context, "tutorialTab");
        String key = MainTabs.TabType.TIP.name();
        if (tutorialTab != null && (!key.equals(tutorialTab) || tutorials.get(key) == null)) {
            key = MainTabs.TabType.REPORT.name();
            if (key.equals(tutorialTab) && tutorials.get(key) != null) {
                view.setCurrentTab(MainTabs.TabType.REPORT.ordinal());
            }
            return ;
        }

        view.setCurrentTab(MainTabs.TabType.TIP.ordinal());
    }
}
