/*
 * Turns app events into TipView updates for four keys, subscribed in onCreate: tab JSON, tab badge
 * tag sets, detail intents and refresh requests. Tab JSON becomes a search tab plus one text tab
 * per category, and it is skipped when the categories array is unchanged. A badge set that arrives
 * before any tabs is held and applied right after the first showTabs. sendResumeEvent publishes
 * page changes under a key built from the position.
 */
package com.valralin.v1.ui.main.tip;

import android.content.Intent;
import android.os.Bundle;

import com.valralin.drawable.R;
import com.valralin.v1.model.MainTab;
import com.valralin.v1.ui.main.BaseMainPresenter;

import app.common.LogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class TipPresenter extends BaseMainPresenter<TipView> {
    static {
        LogHelper.tagFor(TipPresenter.class);
    }

    /**
     * The categories array as a string. It stays null until the first successful parse and is used
     * both to skip repeats and to map badges to tabs.
     */
    private String lastTabsJson;
    /**
     * Holds the latest badge set that arrived before any tabs; a newer set replaces it.
     */
    private Set<String> pendingTabNotifications;

    @Override
    public void onAppEvent(String key, Object value) {
        super.onAppEvent(key, value);
        if("appevent_set_tabs".equals(key)) {
            parseTabs((String) value);
        }
        if("appevent_set_tab_notification".equals(key)) {
            // A null set is ignored, so badges stay as they are.
            if(value == null) {
                return;
            }
            Set<String> tagList = (Set<String>)value;
            applyTabNotifications(tagList);
        }
        if("appevent_open_tip_detail".equals(key)) {
            getView().openTipDetail((Intent) value);
        }
        if("appevent_need_immediate_refresh".equals(key)) {
            // A refresh request reruns the view's onResume.
            getView().onResume();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscribeEvents("appevent_set_tabs", "appevent_set_tab_notification", "appevent_open_tip_detail", "appevent_need_immediate_refresh");
    }

    private void parseTabs(String value) {
        try {
            JSONObject tabsJson = new JSONObject(value);
            // Expects a shape like {"result":{"categories":["A","B"]}}. A missing key throws and
            // is swallowed, which leaves the tabs unchanged.
            JSONArray categoriesArray = tabsJson.getJSONObject("result").getJSONArray("categories");
            if (lastTabsJson != null && lastTabsJson.equals(categoriesArray.toString())) {
                return;
            }
            lastTabsJson = categoriesArray.toString();

            List<MainTab> tabs = new ArrayList<>();
            // For ["A","B"] the list becomes [search icon, "A", "B"], so category i sits at tab i
            // + 1.
            tabs.add(new MainTab(R.drawable.icon_search_icon));
            for (int i = 0; i < categoriesArray.length(); i++) {
                String category = categoriesArray.getString(i);
                tabs.add(new MainTab(category));
            }
            getView().showTabs(tabs);

            // Applied only after showTabs, so the tab views the badges refer to already exist.
            if (pendingTabNotifications != null) {
                applyTabNotifications(pendingTabNotifications);
                pendingTabNotifications = null;
            }
        } catch (Exception e) {
        }
    }

    private void applyTabNotifications(Set<String> tagList) {
        try {
            // Tabs not received yet: keep the notifications until they are
            if (lastTabsJson == null) {
                pendingTabNotifications = tagList;
                return;
            }
            JSONArray categoriesArray = new JSONArray(lastTabsJson);
            // Tab 0 is the search tab, so categories start at index 1
            for (int i = 0; i < categoriesArray.length(); i++) {
                // With categories ["A","B"] and tags {"B"}, tab 1 gets false and tab 2 gets true.
                getView().setTabNotification(i + 1, tagList.contains(categoriesArray.getString(i)));
            }
        } catch (Exception e) {
        }
    }

    public void sendResumeEvent(int position, String categoryName) {
        // For position 2 and title "B", this sends key "appevent_resume_2" with the value "B".
        sendAppEvent("appevent_resume_" + position, categoryName);
    }
}
