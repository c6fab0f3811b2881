/*
 * Opens the main screen, switches the bottom navigation to its second item and finds the report
 * fragment among the activity's fragments. It then plays the curation page's side of SOL_BRIDGE by
 * calling the bridge directly. Each step that waits on loading or layout is wrapped in await,
 * since fragments, pages and tabs appear only after the main looper runs. The helpers reportTab
 * and page return null until what they look for exists, and that null is what the awaits poll on.
 */
package com.valralin.v1.ui.main.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static server.SolServerRule.await;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.material.tabs.TabLayout;
import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.share.ApiPaths;
import com.valralin.v1.ui.main.MainActivity_;
import com.valralin.v1.ui.main.MainActivityTest;
import com.valralin.v1.ui.main.report.category.ReportCategoryWebBridge;
import com.valralin.v1.ui.views.web.SolWebViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.SolServerRule;

/**
 * The main screen's report tab loads the curation page, whose bridge sets the categories: each
 * becomes a tab and a web page in the pager, and a selected tab loads its category's page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportListFragmentTest {

    @Rule
    public final SolServerRule app = new SolServerRule();

    @Test
    public void curationPageSetsTheCategoriesAndASelectedTabLoadsItsPage() throws Exception {
        app.signIn("Mina");
        MainActivity_ activity = MainActivityTest.launch().get();
        AHBottomNavigation tabs = activity.findViewById(ViewIds.main_bottom_navigator);
        // Four items are awaited before switching, so setCurrentItem(1) hits an existing item
        // rather than an empty navigator.
        await(() -> tabs.getItemsCount() == 4);
        tabs.setCurrentItem(1);
        await(() -> reportTab(activity) != null && reportTab(activity).getView() != null);
        ReportListFragmentInjected report = reportTab(activity);
        SolWebViewPager pager = report.getView().findViewById(R.id.report_viewpager);
        TabLayout bar = report.getView().findViewById(R.id.report_tabbar);
        String base = app.server.baseUrl();
        // The bridge belongs to the first page's web view, so that page must exist before its
        // JavaScript interface is read.
        await(() -> page(report, pager, 0) != null);

        ((ReportCategoryWebBridge) shadowOf(page(report, pager, 0)).getJavascriptInterface("SOL_BRIDGE"))
                .setReportCategories("[\"Curation\",\"Love\",\"Friend\"]");
        // Three category names must give three tabs and a third page; page 2 is awaited because
        // the pager makes pages only as the adapter fills.
        await(() -> bar.getTabCount() == 3 && page(report, pager, 2) != null);
        assertEquals("Love", pager.getAdapter().getPageTitle(1));
        bar.getTabAt(2).select();
        // A page loads its category URL once its tab is selected, so the URL is awaited rather
        // than asserted at once.
        await(() -> shadowOf(page(report, pager, 2)).getLastLoadedUrl() != null);
        assertEquals(base + ApiPaths.getReportCategoryPath(activity, "Friend"),
                shadowOf(page(report, pager, 2)).getLastLoadedUrl());
    }

    /**
     * Returns the first ReportListFragmentInjected in the activity's fragment manager, or null if
     * none is attached yet.
     */
    private static ReportListFragmentInjected reportTab(MainActivity_ activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReportListFragmentInjected) {
                return (ReportListFragmentInjected) fragment;
            }
        }
        return null;
    }

    /** The web view of the pager's page at position, once its fragment has a view. */
    private static WebView page(ReportListFragmentInjected report, SolWebViewPager pager, int position) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so the
        // page at position 2 is found under the tag ending in ":2".
        Fragment page = report.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        // Null both when the fragment is missing and when its view is not made yet, so callers can
        // poll on it.
        return page == null || page.getView() == null ? null : page.getView().findViewById(R.id.report_list_webview);
    }
}
