/*
 * Report screen built from a tab bar over a pager. The presenter supplies tab lists, and showTabs
 * swaps them into the pager adapter and rebuilds the tab bar. Each page selection reports the page
 * position and title back to the presenter. Tab events restyle labels and hide a tab's new badge,
 * while the presenter can toggle badges and block paging. setupPager must run once views are
 * bound, because it installs the adapter that showTabs casts and the page callbacks query.
 */
package com.valralin.v1.ui.main.report;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.model.MainTab;
import com.valralin.v1.session.MainTabs.TabType;
import com.valralin.v1.share.animation.TranslateAnimations;
import com.valralin.v1.ui.main.BaseMainFragment;
import com.valralin.v1.ui.main.DeepLinkRouter;
import com.valralin.v1.ui.main.report.detail.ReportDetailActivity_;
import com.valralin.v1.ui.main.tutorial.TutorialHelper;
import com.valralin.v1.ui.views.web.SolWebViewPager;
import com.valralin.sol_core.view.pager.PageSettledListener;

import app.common.LogHelper;

import common.view.widget.tab.TabEvent;
import common.view.widget.tab.TabReselectedEvent;
import common.view.widget.tab.TabSelectedEvent;
import common.view.widget.tab.TabUnselectedEvent;

import java.util.List;

public class ReportListFragment extends BaseMainFragment<ReportListPresenter> implements ReportListView,
		TabLayout.BaseOnTabSelectedListener {

	static {
		LogHelper.tagFor(ReportListFragment.class);
	}


	@BindView(R.id.report_tabbar)
	protected TabLayout tabLayout;
	@BindView(R.id.report_prelollipop_shadow)
	protected View actionBarShadow;
	@BindView(R.id.report_viewpager)
	protected SolWebViewPager reportPager;
	/**
	 * Assigned by the injecting subclass in onCreate, before any visibility change uses it.
	 */
	protected TutorialHelper tutorialHelper;

	@Override
	public void setPageScrollPrevented(boolean prevented) {
		reportPager.setPreventPageScroll(prevented);
	}

	private void trackPageSelected(int position) {
		presenter.notifyPageResumed(position,
				reportPager.getAdapter().getPageTitle(position).toString());
		// Paging is re-enabled on every page change, so a scroll block set on one page does not
		// carry over to the next.
		setPageScrollPrevented(false);
	}

	/**
	 * The adapter cast needs setupPager to have installed a ReportPagerAdapter first.
	 */
	@Override
	public void showTabs(List<MainTab> tabs) {
		((ReportPagerAdapter) reportPager.getAdapter()).setTabs(tabs);
		// Keeps every page alive: with 3 tabs the limit is 3, so swiping destroys no page
		// fragment.
		reportPager.setOffscreenPageLimit(tabs.size());
		// Old listeners are cleared because setupTabs adds a fresh PageSettledListener on each
		// call. This also drops the tab bar's own page listener, which setupTabs adds back through
		// setupWithViewPager.
		reportPager.clearOnPageChangeListeners();
		setupTabs(tabs);
	}

	@Override
	protected int getLayoutId() {
		return LayoutIds.fragment_report;
	}

	@Override
	public void onVisibilityChanged(boolean isResume) {
		// Runs on resume and on a switch to this tab; the base calls it only while visible.
		presenter.notifyPageResumed(reportPager.getCurrentItem(),
				reportPager.getAdapter().getPageTitle(reportPager.getCurrentItem()).toString());
		// Also logs a tutorial event for the report tab through the activity's fragment manager.
		tutorialHelper.logTutorialEvent(getContext(), getActivity().getSupportFragmentManager(), TabType.REPORT);
	}

	// Bold text for the selected tab, normal text otherwise; also hides the "new" badge
	private void updateTabTypeface(TabEvent event) {
		TabLayout.Tab tab = event.getTab();
		// Tabs left with the default view by setupTabs (a non-TEXT type or empty text) are
		// skipped, with no styling or badge change.
		if (tab.getCustomView() == null || tab.getCustomView().findViewById(ViewIds.tab_main_text) == null) {
			return;
		}

		TextView tabText;
		tabText = ((TextView) tab.getCustomView().findViewById(ViewIds.tab_main_text));
		// The events built in onTabSelected and onTabReselected make the text bold. Unselect events
		// set normal text.
		if(event instanceof TabSelectedEvent || event instanceof TabReselectedEvent) {
			tabText.setTypeface(null, Typeface.BOLD);
		} else {
			tabText.setTypeface(null, Typeface.NORMAL);
		}

		// Every tab event, including unselect, hides that tab's new badge.
		updateTabNewIcon(tab.getPosition(), false);
	}

	public void setupPager() {
		// The extra shadow view is visible only below API 21.
		actionBarShadow.setVisibility((Build.VERSION.SDK_INT >= 21)
				? View.GONE : View.VISIBLE);
		reportPager.setAdapter(new ReportPagerAdapter(getChildFragmentManager()));
		// The screen starts with a single curation tab until categories arrive through an app
		// event.
		presenter.showCurationTab();
	}

	@Override
	public void updateTabNewIcon(int position, boolean isNew) {
		try {
			// If there is no tab at that position, no custom view or no badge view, an exception
			// is thrown and ignored, so the call does nothing.
			ImageView imageView = (ImageView) tabLayout.getTabAt(position).getCustomView().findViewById(ViewIds.tab_main_new_icon);
			// Animates only from a settled alpha: 0 fades in when new, 1 fades out when not. A
			// mid-animation alpha such as 0.5 matches neither branch, so the request is dropped.
			if (ViewCompat.getAlpha(imageView) == 0f && isNew) {
				TranslateAnimations.createFadeInAnimation(imageView, 0).start();
			} else if (ViewCompat.getAlpha(imageView) == 1f && !isNew) {
				TranslateAnimations.createFadeAnimator(imageView, 0, null).start();
			}
		} catch (Exception e) {
			// do nothing
		}
	}

	protected void injectPresenter(ReportListPresenter presenter) {
		super.setPresenter(presenter);
	}

	private void setupTabs(List<MainTab> tabs) {
		// Tabs are rebuilt from scratch. setupWithViewPager then creates one tab per adapter page,
		// titled by getPageTitle.
		tabLayout.removeAllTabs();

		// This fragment is removed as a tab listener during the rebuild and added back at the end,
		// once custom views exist.
		tabLayout.removeOnTabSelectedListener(this);
		tabLayout.setupWithViewPager(reportPager);

		// Two or more tabs use fixed mode; a single tab uses scrollable mode.
		if (tabs.size() > 1) {
			tabLayout.setTabMode(TabLayout.MODE_FIXED);
		} else {
			tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		}

		// Indexing tabs by tab position relies on the adapter count equalling tabs.size(). This
		// holds because showTabs gave the adapter the same list just before.
		for (int i = 0; i < tabLayout.getTabCount(); i++) {
			TabLayout.Tab tab = tabLayout.getTabAt(i);
			MainTab tabData = tabs.get(i);
			// Tabs with empty text, or any type other than TEXT, keep the default tab view.
			if (tab != null && !TextUtils.isEmpty(tabData.getText())) {
				if (MainTab.Type.TEXT.equals(tabData.getType())) {
					RelativeLayout v = (RelativeLayout) LayoutInflater.from(getContext()).inflate(
							LayoutIds.tab_main_text, null, false);
					((TextView) v.findViewById(ViewIds.tab_main_text)).setText(tabData.getText());
					tab.setCustomView(v);
				}
			}
		}

		tabLayout.addOnTabSelectedListener(this);
		// A new listener is added on each call; showTabs clears the previous ones first.
		reportPager.addOnPageChangeListener(new PageSettledListener() {

			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				trackPageSelected(position);
			}
		});
	}


	@Override
	public void openDetail(Intent intent) {
		// Extras of the incoming intent are copied into the route, and the report detail activity
		// is started from this fragment's context.
		DeepLinkRouter.RouteBuilder builder  = new DeepLinkRouter.ReportDetailBuilder();
		builder.copyExtrasFrom(intent);
		builder.launchActivity(getContext(), ReportDetailActivity_.class);
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		updateTabTypeface(new TabSelectedEvent(tabLayout, tab));
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		updateTabTypeface(new TabReselectedEvent(tabLayout, tab));
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		updateTabTypeface(new TabUnselectedEvent(tabLayout, tab));
	}

}
