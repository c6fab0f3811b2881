/*
 * Pager adapter that keeps its own copy of the tab list and makes one report category fragment per
 * position, passing the position as an argument. Page titles come from the tab text.
 */
package com.valralin.v1.ui.main.report;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valralin.v1.model.MainTab;
import com.valralin.v1.ui.main.report.category.ReportCategoryFragmentImpl;

import app.common.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class ReportPagerAdapter extends FragmentPagerAdapter {

	static {
		LogHelper.tagFor(ReportPagerAdapter.class);
	}

	private List<MainTab> tabs = new ArrayList<>();

	public ReportPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	public void setTabs(List<MainTab> tabs) {
		this.tabs.clear();
		// The tabs are copied into the adapter's own list, so later changes to the caller's list
		// do not affect paging until setTabs is called again.
		this.tabs.addAll(tabs);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tabs.size();
	}

	@Override
	public Fragment getItem(int position) {
		Bundle args = new Bundle();
		// FragmentPagerAdapter calls getItem only when no fragment is cached for that position, so
		// an existing page is reused even after setTabs changes the list.
		args.putInt("arg_page_position", position);
		Fragment fragment = new ReportCategoryFragmentImpl();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (tabs == null) {
			return null;
		}

		// A position outside the current list throws IndexOutOfBoundsException.
		return tabs.get(position).getText();
	}
}
