/*
 * Supplies the tip pages: position 0 is a search fragment, and every later position is a category
 * fragment that receives its position and tab text. The list starts as a search icon tab plus a
 * curation text tab until setTabs replaces it and notifies the pager. getPageTitle returns the
 * text of a text tab, or the icon resource id as a string for an icon tab; TipFragment forwards
 * that value as the category name.
 */
package com.valralin.v1.ui.main.tip;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valralin.drawable.R;
import com.valralin.v1.model.MainTab;
import com.valralin.v1.ui.main.tip.category.TipCategoryFragmentInjector;
import com.valralin.v1.ui.main.tip.search.TipSearchFragmentInjector;

import app.common.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class TipPagerAdapter extends FragmentPagerAdapter {
    static {
        LogHelper.tagFor(TipPagerAdapter.class);
    }

    private final List<MainTab> tabs = new ArrayList<>();

    public TipPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        // These defaults give two pages before any tabs arrive. Index 0 must stay the search tab,
        // because getItem treats position 0 as search whatever the list holds.
        tabs.add(new MainTab(R.drawable.icon_search_icon));
        tabs.add(new MainTab(context.getString(R.string.tip_curation)));
    }

    public void setTabs(List<MainTab> _tabs) {
        try {
            tabs.clear();
            // The elements are copied into this adapter's own list, so later changes to the
            // caller's list have no effect here.
            tabs.addAll(_tabs);
            // This updates the page count. FragmentPagerAdapter reuses fragments already created
            // for a position.
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The first page is the search page
        if(position == 0) {
            return new TipSearchFragmentInjector();
        }
        Bundle args = new Bundle();
        args.putInt("arg_page_position", position);
        args.putString("arg_category_name", tabs.get(position).getText());
        Fragment tipCategory = new TipCategoryFragmentInjector();
        tipCategory.setArguments(args);
        return tipCategory;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(MainTab.Type.ICON.equals(tabs.get(position).getType())) {
            // Icon tabs therefore report digits, such as the search tab's drawable id.
            return String.valueOf(tabs.get(position).getIconRsc());
        }
        return tabs.get(position).getText();
    }
}
