/*
 * Defines the five home tabs and decides which ones are shown. getEnabledTabs reads a JSON object
 * stored under local_tabs. When it is absent, every tab is shown; otherwise only tabs whose names
 * are keys appear, each taking the mapped value as its custom title. Either way the tabs stay in
 * declaration order. The other helpers convert between tab names, positions in that enabled list
 * and enum ordinals, and build bottom navigation items that fall back to the title resource when
 * no custom title is set.
 */
package com.valralin.sol.util;

import android.content.Context;
import android.text.TextUtils;

import app.common.LogHelper;
import com.valralin.soljr.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class TabManager {

    private static final String TAG = LogHelper.tagFor(TabManager.class);

    public enum Tab {
        TODAY(R.string.today, R.drawable.ic_home_tab_today_off, null),
        /**
         * The third argument is the tutorial key; only TIP and REPORT have one.
         */
        TIP(R.string.tip, R.drawable.ic_home_tab_tip_off, "tutorialTipUrl"),
        REPORT(R.string.report, R.drawable.ic_home_tab_report_off, "tutorialReportUrl"),
        COMMUNITY(R.string.community, R.drawable.ic_home_tab_community_off, null),
        STORE(R.string.store, R.drawable.ic_home_tab_store_off, null);

        private String tutorialKey;
        private int titleRsc;
        /**
         * The only mutable field. It belongs to the enum constant for the whole process, so a
         * title set by one getEnabledTabs call stays until a later call overwrites it.
         */
        private String title;
        private int iconRsc;

        Tab(int titleRsc, int iconRsc, String tutorialKey) {
            this.titleRsc = titleRsc;
            this.iconRsc = iconRsc;

            this.tutorialKey = tutorialKey;
        }

        public String getCustomTitleTitle() {
            return title;
        }

        public int getIconRsc() {
            return iconRsc;
        }

        public int getTitleRsc() {
            return titleRsc;
        }

        public String getTutorialKey() {
            return tutorialKey;
        }

        public void setCustomTitle(String title) {
            this.title = title;
        }
    }

    public static boolean isValidTab(String tab) {
        // Checks only that a constant has this name, not that it is enabled; null also gives
        // false, because valueOf throws and parseTab returns -1.
        return parseTab(tab) >= 0;
    }

    public static int indexOfTab(Context context, String tab) {
        List<Tab> enabledTabs = getEnabledTabs(context);
        // Returns -1 for an unknown name or a valid tab that is not enabled.
        return isValidTab(tab) ? enabledTabs.indexOf(Tab.valueOf(tab)) : -1;
    }

    public static int parseTab(String tab) {
        try {
            // Declaration ordinal, e.g. REPORT gives 2, whatever tabs are enabled.
            return Tab.valueOf(tab).ordinal();
        } catch (Exception ignored) {
            return -1;
        }
    }

    public static int getTabOrdinal(Context context, int index) {
        List<Tab> enabledTabs = getEnabledTabs(context);

        // Maps a position in the enabled list back to the declaration ordinal: with only TIP and
        // STORE enabled, index 1 gives 4. An index outside the list throws
        // IndexOutOfBoundsException.
        return Tab.valueOf(
                enabledTabs.get(index).name()
        ).ordinal();
    }

    public static ArrayList<com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem> getBottomNavItems(Context context) {
        ArrayList<com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem> bottomNavItems = new ArrayList<>();
        List<Tab> enabledTabs = getEnabledTabs(context);

        for (Tab tab : enabledTabs) {
            String customTitleTitle = tab.getCustomTitleTitle();

            // A missing or zero-length custom title falls back to the string resource.
            if (TextUtils.isEmpty(customTitleTitle)) {
                customTitleTitle = context.getString(tab.getTitleRsc());
            }

            bottomNavItems.add(new com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem(customTitleTitle, tab.getIconRsc()));
        }

        return bottomNavItems;
    }

    public static List<Tab> getEnabledTabs(Context context) {
        List<Tab> tabList = new ArrayList<>();

        String localTabs = PrefsUtils.getStringValue(context, "local_tabs");

        if (null == localTabs) {
            // A fresh list, so callers can change it without affecting the enum itself.
            return new ArrayList<>(Arrays.asList(Tab.values()));
        }

        // Raw cast: a value that is not a string throws ClassCastException when it is passed to
        // setCustomTitle.
        Map<String, String> localTabsMap = (Map) JsonUtils.jsonToLinkedHashMap(localTabs);

        // Iterates the enum rather than the map, so JSON key order never changes tab order and
        // unknown keys are dropped.
        for (Tab tab : Tab.values()) {
            if (localTabsMap.containsKey(tab.name())) {
                tab.setCustomTitle(localTabsMap.get(tab.name()));
                tabList.add(tab);
            }
        }

        return tabList;
    }

}
