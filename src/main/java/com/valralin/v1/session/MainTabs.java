/*
 * Works out which bottom-navigation tabs the main screen shows and what badge each carries. The
 * tab set is a JSON object saved in preferences under pref_main_page_type, whose keys name TabType
 * constants. saveTabs writes that object from a server response. getTabs reads it back in enum
 * order and defaults to TIP, REPORT and STORE when nothing is saved. getTabItems turns the list
 * into navigation items, and getTabNotification builds a badge per position from the session
 * user's notifications. The instance methods need context and session, which SharedMainTabs fills
 * in.
 */
package com.valralin.v1.session;

import android.content.Context;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.notification.AHNotification;
import com.valralin.drawable.DrawableIds;
import com.valralin.drawable.StringIds;
import com.valralin.v1.model.Notification;
import com.valralin.v1.share.JsonUtils;

import app.common.LogHelper;
import app.common.PrefHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainTabs {
    private static final String TAG = LogHelper.tagFor(MainTabs.class);

    public enum TabType {
        /**
         * Each constant holds a title string id, an icon id and a key for a tutorial URL.
         * COMMUNITY and STORE have no tutorial key, so getTutorialKey returns null for them.
         */
        TIP(StringIds.tip, DrawableIds.icon_main_tab_tip_on, "tutorialTipUrl"),
        REPORT(StringIds.report, DrawableIds.icon_main_tab_report_on, "tutorialReportUrl"),
        COMMUNITY(StringIds.community, DrawableIds.icon_main_tab_community_on, null),
        STORE(StringIds.store, DrawableIds.icon_main_tab_store_on, null);

        private int titleRsc;
        private int iconRsc;
        private String tutorialKey;

        private TabType(int titleRsc, int iconRsc, String tutorialKey) {
            this.titleRsc = titleRsc;
            this.iconRsc = iconRsc;
            this.tutorialKey = tutorialKey;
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
    }

    /**
     * True only when the string exactly matches a TabType constant name, case-sensitively. Null or
     * unknown names get -1 from getTabOrdinal and so give false.
     */
    public static boolean isValidTabType(String tabType) {
        return getTabOrdinal(tabType) >= 0;
    }

    /**
     * Returns the tab's position among the tabs shown, not its enum ordinal. With the default
     * tabs, STORE is at 2 though its ordinal is 3. An unknown name, or a tab that is not shown,
     * gives -1.
     */
    public static int indexOfTab(Context context, String tabType) {
        try {
            return getTabs(context).indexOf(TabType.valueOf(tabType));
        } catch (Exception e) {
            return -1;
        }
    }

    public static int getTabOrdinal(String tabType) {
        try {
            return TabType.valueOf(tabType).ordinal();
        } catch (Exception e) {
            return -1;
        }
    }

    public static List<TabType> getTabs(Context context) {
        List<TabType> tabs = new ArrayList<TabType>();

        String savedTabs = PrefHelper.getString2(context, "pref_main_page_type");

        if (savedTabs == null) {
            tabs.add(TabType.TIP);
            tabs.add(TabType.REPORT);
            tabs.add(TabType.STORE);
        } else {
            Map<String, Object> map = JsonUtils.parseObjectMap(savedTabs);

            // Walking the enum rather than the map keeps tabs in declaration order, whatever order
            // the JSON uses. Map values are ignored, and keys naming no TabType are skipped. For
            // {"STORE":1,"TIP":1} the result is TIP, STORE.
            for (int i = 0; i < TabType.values().length; i++) {
                if (map.containsKey(TabType.values()[i].name())) {
                    tabs.add(TabType.values()[i]);
                }
            }
        }

        return tabs;
    }

    /**
     * Returns true only when a tabs value is extracted and differs from the stored one, so callers
     * can tell the tab bar changed. If extraction gives null, the saved entry is cleared so
     * getTabs falls back to the defaults, and the method still returns false. Any exception also
     * returns false.
     */
    public static boolean saveTabs(Context context, String json) {
        try {
            String tabs = JsonUtils.extractResultString(json, "tabs");

            if (tabs == null) {
                PrefHelper.remove2(context, "pref_main_page_type");
                return false;
            } else {
                String savedTabs = PrefHelper.getString2(context, "pref_main_page_type");

                if (savedTabs != null && savedTabs.equals(tabs)) return false;

                PrefHelper.putString2(context, "pref_main_page_type", tabs);
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds one item per shown tab, in getTabs order, resolving each title from its string id
     * through context.
     */
    public ArrayList<AHBottomNavigationItem> getTabItems() {
        ArrayList<AHBottomNavigationItem> tabs = new ArrayList<AHBottomNavigationItem>();

        for (TabType t : getTabs(context)) {
            AHBottomNavigationItem item = new AHBottomNavigationItem(context.getString(t.getTitleRsc()), t.getIconRsc());
            tabs.add(item);
        }

        return tabs;
    }

    /**
     * index is a position in getTabs, and that tab's name must also be a Notification.Type
     * constant for valueOf to succeed. With no notification of that type, an empty AHNotification
     * comes back. Otherwise the badge text is the description extra, or the fixed text
     * tag_non_description when that extra is absent. Any exception, such as an out-of-range index
     * or an unmatched type, returns null.
     */
    public AHNotification getTabNotification(int index) {
        try {
            Notification.Type t = Notification.Type.valueOf(getTabs(context).get(index).name());

            if(!session.hasNotification(t)) {
                return new AHNotification();
            } else {
                Notification n = session.getUser().getNotifications().get(t.name());

                if (n.getExtras() != null && n.getExtras().containsKey("description")) {
                    AHNotification.Builder builder = new AHNotification.Builder();
                    builder.setText((String) n.getExtras().get("description"));
                    return builder.build();
                } else {
                    AHNotification.Builder builder = new AHNotification.Builder();
                    builder.setText("tag_non_description");
                    return builder.build();
                }
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Neither field is assigned here; SharedMainTabs sets both in its init before use.
     */
    protected Context context;
    protected UserSession session;
}
