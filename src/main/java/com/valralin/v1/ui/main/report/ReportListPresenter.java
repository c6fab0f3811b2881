/*
 * Drives the report tabs from app events once onCreate has subscribed. A category JSON list
 * becomes the tabs, and a second list marks which tabs show a new badge. Other events block
 * paging, open a detail screen or force a resume. Both JSON strings are kept so an identical
 * repeat is ignored, and new categories make the saved badge list be forgotten.
 */
package com.valralin.v1.ui.main.report;

import android.content.Intent;
import android.os.Bundle;

import com.valralin.drawable.StringIds;
import com.valralin.v1.model.MainTab;
import com.valralin.v1.session.MainTabs.TabType;
import com.valralin.v1.share.JsonUtils;
import com.valralin.v1.ui.main.BaseMainPresenter;

import app.common.LogHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReportListPresenter extends BaseMainPresenter<ReportListView> {

	static {
		LogHelper.tagFor(ReportListPresenter.class);
	}

	private String categoriesJson;
	private String newCategoriesJson;

	public ReportListPresenter() {
	}

	@Override
	public void onAppEvent(String eventName, Object parameters) {
		super.onAppEvent(eventName, parameters);

		if ("appevent_report_pager_prevent_scrolling".equals(eventName)) {
			// parameters must be a Boolean; anything else throws ClassCastException, and null
			// throws NullPointerException on unboxing.
			getView().setPageScrollPrevented(((boolean) parameters));
		}
		if ("appevent_report_set_tab".equals(eventName)) {
			// Categories are applied before badge flags, so a payload holding both marks badges
			// against the list it just set.
			Map<String, String> pushRoom = (Map<String, String>) parameters;
			if (pushRoom.containsKey("key_categories")) {
				loadCategories(pushRoom.get("key_categories"));
			}
			if (pushRoom.containsKey("key_new_categories")) {
				updateNewCategories(pushRoom.get("key_new_categories"));
			}
		}
		if ("appevent_open_detail".equals(eventName)) {
			// Posts an app event naming the report tab before opening the detail screen.
			sendAppEvent("appevent_set_current_page", TabType.REPORT);
			getView().openDetail(((Intent) parameters));
		}
		if ("appevent_need_immediate_refresh".equals(eventName)) {
			getView().onResume();
		}
	}

	private void loadCategories(String jsonData) {
		// For the same JSON as last time, nothing is rebuilt, so the tabs, their custom views and
		// their badges stay as they are.
		if (categoriesJson != null && categoriesJson.equals(jsonData)) {
			return;
		}

		try {
			// The JSON is saved before parsing, so a malformed payload is remembered and an
			// identical repeat is skipped.
			categoriesJson = jsonData;
			// Clearing the saved badge list lets the next key_new_categories payload apply to the
			// rebuilt tabs, even if it equals the previous one.
			newCategoriesJson = null;
			// For example, ["News","Market"] yields two MainTab entries built from those strings.
			List<String> parsedList = JsonUtils.parseList(jsonData, null, String.class);
			List<MainTab> newDatas = new ArrayList<>();
			for (int i = 0; i < parsedList.size(); i++) {
				newDatas.add(new MainTab(parsedList.get(i)));
			}
			getView().showTabs(newDatas);
		} catch (Exception e) {
		}
	}

	private void updateNewCategories(String jsonData) {
		if (newCategoriesJson != null && newCategoriesJson.equals(jsonData)) {
			return;
		}

		try {
			newCategoriesJson = jsonData;
			// Badges are matched by name: with categories ["A","B","C"] and new ["C"], positions 0
			// and 1 get false and position 2 gets true.
			List<String> tabs = JsonUtils.parseList(categoriesJson, null, String.class);
			List<String> newTabs = JsonUtils.parseList(jsonData, null, String.class);
			for (int i = 0; i < tabs.size(); i++) {
				getView().updateTabNewIcon(i, newTabs.contains(tabs.get(i)));
			}
		} catch (Exception e) {
		}
	}

	public void showCurationTab() {
		List<MainTab> newDatas = new ArrayList<>();
		// The localized curation string is the only tab.
		newDatas.add(new MainTab(context.getString(StringIds.report_curation)));
		getView().showTabs(newDatas);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		subscribeEvents("appevent_report_pager_prevent_scrolling",
				"appevent_report_set_tab",
				"appevent_open_detail",
				"appevent_need_immediate_refresh");
	}

	public void notifyPageResumed(int position, String title) {
		// The position is part of the event name, for example "appevent_report_page_resume_2", and
		// the tab title is the parameter.
		sendAppEvent("appevent_report_page_resume_" + position, title);
	}

}
