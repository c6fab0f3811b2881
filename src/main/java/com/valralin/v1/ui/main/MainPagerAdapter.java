package com.valralin.v1.ui.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valralin.v1.session.MainTabs;
import com.valralin.v1.ui.main.community.CommunityFragmentImpl;

import app.common.LogHelper;

/**
 * 메인 화면 ViewPager 어댑터.
 * <p/>
 * 하단 탭에 따라 적절한 Fragment를 제공한다.
 * ViewPager 인덱스는 TabType.values() 순서를 따른다.
 * <p/>
 * - TIP → TipFragmentHost
 * - REPORT → ReportListFragmentInjected
 * - COMMUNITY → CommunityFragmentImpl
 * <p/>
 * 정의되지 않은 탭(STORE)은 빈 Fragment를 반환한다.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

  static {
    LogHelper.tagFor(MainPagerAdapter.class);
  }

  /**
   * @param fm Fragment 관리자
   */
  public MainPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  /**
   * 단일 탭에 대한 Fragment 생성 규칙을 정의한다.
   *
   * @param type 메인 탭 타입
   * @return 해당 탭에서 사용할 Fragment (없으면 빈 Fragment)
   */
  private Fragment tabFragment(MainTabs.TabType type) {

    // =========================
    // Tip Tab
    // =========================
    if (MainTabs.TabType.TIP.equals(type)) {
      return new com.valralin.v1.ui.main.tip.TipFragmentHost();
    }

    // =========================
    // Report Tab
    // =========================
    if (MainTabs.TabType.REPORT.equals(type)) {
      return new com.valralin.v1.ui.main.report.ReportListFragmentInjected();
    }

    // =========================
    // Community Tab
    // =========================
    if (MainTabs.TabType.COMMUNITY.equals(type)) {
      return new CommunityFragmentImpl();
    }

    // 매핑되지 않은 탭
    return new Fragment();
  }

  /**
   * ViewPager에 노출할 탭 개수.
   *
   * @return 메인 화면에 존재하는 탭 개수
   */
  @Override
  public int getCount() {
    return MainTabs.TabType.values().length;
  }

  /**
   * 지정한 위치의 Fragment를 반환한다.
   *
   * @param position ViewPager 인덱스
   * @return 해당 위치에 매핑된 Fragment
   */
  @Override
  public Fragment getItem(int position) {
    return tabFragment(MainTabs.TabType.values()[position]);
  }

  /**
   * ViewPager 페이지 타이틀.
   */
  @Override
  public CharSequence getPageTitle(int position) {
    return "tab " + position;
  }
}
