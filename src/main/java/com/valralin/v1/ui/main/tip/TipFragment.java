/*
 * Shows a pager of tip pages, a search page followed by category pages, with a tab bar kept in
 * step with it. The presenter hands over the tab list through showTabs, which loads it into the
 * existing TipPagerAdapter, rebuilds each tab with a text or icon layout, and reattaches the tab
 * and page listeners. Selecting a tab bolds its label and hides its badge. When a page settles,
 * the keyboard is hidden unless the page is the search page, and the position and title are
 * reported to the presenter. initPager must run before showTabs, because showTabs casts the
 * adapter it finds on the pager.
 */
package com.valralin.v1.ui.main.tip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.valralin.sol_core.view.pager.PageSettledListener;
import com.valralin.drawable.R;
import com.valralin.v1.session.MainTabs.TabType;
import com.valralin.v1.model.MainTab;
import com.valralin.v1.share.BuildVersion;
import com.valralin.v1.share.DensityUtil;
import com.valralin.v1.share.animation.TranslateAnimations;
import com.valralin.v1.ui.main.BaseMainFragment;
import com.valralin.v1.ui.main.tip.detail.TipDetailActivity_;
import com.valralin.v1.ui.main.tutorial.TutorialHelper;

import app.common.LogHelper;
import common.view.widget.tab.TabEvent;
import common.view.widget.tab.TabReselectedEvent;
import common.view.widget.tab.TabSelectedEvent;
import common.view.widget.tab.TabUnselectedEvent;

import java.util.List;

public class TipFragment extends BaseMainFragment<TipPresenter> implements TipView,
        com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener {
    static {
        LogHelper.tagFor(TipFragment.class);
    }

    @BindView(R.id.tip_viewpager)
    protected ViewPager tipPager;
    @BindView(R.id.tip_tabbar)
    protected TabLayout tabLayout;
    @BindView(R.id.tip_prelollipop_shadow)
    protected View actionBarShadow;

    /**
     * Assigned by the subclass during creation; onVisibilityChanged dereferences it without a
     * check.
     */
    protected TutorialHelper tutorial;

    @Override
    public void onVisibilityChanged(boolean visibility) {
        // Reports the current page on every visibility change, as onPageChanged does for page
        // swaps, so the presenter hears about the page in view even when no swipe happened.
        presenter.sendResumeEvent(tipPager.getCurrentItem(), tipPager.getAdapter().getPageTitle(tipPager.getCurrentItem()).toString());
        tutorial.logTutorialEvent(getContext(), getActivity().getSupportFragmentManager(), TabType.TIP);
    }

    public void initPager() {
        tipPager.setAdapter(new TipPagerAdapter(getContext(), getChildFragmentManager()));
        // Opens on page 1, the first category, rather than the search page at 0. With the
        // adapter's default tabs this is the curation page.
        tipPager.setCurrentItem(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tip;
    }

    @Override
    public void showTabs(List<MainTab> tabs) {
        // The separate shadow view is shown only below Lollipop.
        actionBarShadow.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? View.GONE : View.VISIBLE);
        ((TipPagerAdapter)tipPager.getAdapter()).setTabs(tabs);
        // The limit equals the tab count, so every page stays alive once it is created; for
        // example, five tabs give a limit of five.
        tipPager.setOffscreenPageLimit(tabs.size());
        // Removes listeners left by an earlier showTabs. Without this, repeated calls would stack
        // PageSettledListeners and send duplicate resume events.
        tipPager.clearOnPageChangeListeners();
        setupTabs(tabs);
    }

    protected void injectPresenter(TipPresenter presenter) {
        super.setPresenter(presenter);
    }

    /**
     * Only tabs whose custom view contains the text label react, so icon tabs are skipped. Any
     * event on a text tab, including unselect, hides that tab's badge.
     */
    private void onTabChanged(TabEvent e) {
        TabLayout.Tab tab = e.getTab();
        if(tab.getCustomView() != null && tab.getCustomView().findViewById(R.id.tab_main_text) != null) {
            TextView text = tab.getCustomView().findViewById(R.id.tab_main_text);
            if(e instanceof TabSelectedEvent || e instanceof TabReselectedEvent) {
                text.setTypeface(null, Typeface.BOLD);
            } else {
                text.setTypeface(null, Typeface.NORMAL);
            }
            setTabNotification(tab.getPosition(), false);
        }
    }

    private void setupTabs(List<MainTab> tabs) {
        // This listener is removed before the rebuild and added back at the end, so it is never
        // registered twice. setupWithViewPager then creates one tab per adapter page, titled by
        // getPageTitle.
        tabLayout.removeAllTabs();
        tabLayout.removeOnTabSelectedListener(this);
        tabLayout.setupWithViewPager(tipPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Assumes the tab count equals the list size, which holds because the adapter was just
            // given this same list.
            MainTab mainTab = tabs.get(i);
            if (tab != null) {
                if(MainTab.Type.TEXT.equals(mainTab.getType())) {
                    // Worked width: on a 1080px screen at density 3, 56.67dp is about 170px, and
                    // with five tabs the divisor is 4 because one tab is left out. Each text tab
                    // then has a minimum width of (1080 − 170) / 4 ≈ 227px.
                    RelativeLayout tabItemLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.tab_main_text, null, false);
                    // Text tabs share the screen width minus 56.67dp
                    tabItemLayout.setMinimumWidth((int) ((BuildVersion.getScreenWidth(getContext()) - DensityUtil.dpToPx(getContext(), 56.67f)) / (tabs.size() - 1)));
                    ((TextView) tabItemLayout.findViewById(R.id.tab_main_text)).setText(mainTab.getText());
                    tab.setCustomView(tabItemLayout);
                }
                if(MainTab.Type.ICON.equals(mainTab.getType())) {
                    FrameLayout tabItemLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.tab_main_icon, null, false);
                    ((ImageView)tabItemLayout.findViewById(R.id.tab_main_icon)).setImageResource(mainTab.getIconRsc());
                    tab.setCustomView(tabItemLayout);
                }
            }
        }
        tabLayout.addOnTabSelectedListener(this);
        // The super call keeps PageSettledListener's own handling before the page is reported.
        tipPager.addOnPageChangeListener(new PageSettledListener(){
            @Override
            public void onPageSelected (int position) {
                super.onPageSelected(position);
                onPageChanged(position);
            }
        });
    }

    private void onPageChanged(int position) {
        // The keyboard stays up only on page 0, the search page.
        if(position != 0) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(tipPager.getWindowToken(), 0);
        }
        presenter.sendResumeEvent(position, tipPager.getAdapter().getPageTitle(position).toString());
    }

    @Override
    public void setTabNotification(int index, boolean show) {
        try {
            // Failures here are swallowed, for example a missing tab or a tab without a custom
            // view, so callers can pass any index.
            ImageView newIcon = tabLayout.getTabAt(index).getCustomView().findViewById(R.id.tab_main_new_icon);
            // Animates only from fully hidden to shown, or from fully shown to hidden. An alpha in
            // between, as during a fade, is left alone, so a running animation is not restarted.
            if(ViewCompat.getAlpha(newIcon) == 0.0f && show) {
                TranslateAnimations.createFadeInAnimation(newIcon, 0).start();
            } else if (ViewCompat.getAlpha(newIcon) == 1.0f && !show) {
                TranslateAnimations.createFadeAnimator(newIcon, 0, null).start();
            }
        } catch (Exception e) {
            // Ignored: the tab may not have a custom view
        }
    }

    @Override
    public void openTipDetail(Intent intent) {
        // Copies every extra of the incoming intent into an explicit intent for
        // TipDetailActivity_.
        Intent detailIntent = new Intent(getContext(), TipDetailActivity_.class);
        detailIntent.putExtras(intent);
        startActivity(detailIntent);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // The three callbacks wrap the tab in an event whose type decides the label weight in
        // onTabChanged.
        onTabChanged(new TabReselectedEvent(tabLayout, tab));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        onTabChanged(new TabSelectedEvent(tabLayout, tab));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        onTabChanged(new TabUnselectedEvent(tabLayout, tab));
    }

}
