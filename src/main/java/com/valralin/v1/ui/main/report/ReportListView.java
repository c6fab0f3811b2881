/*
 * Operations the report presenter calls on its screen: block paging, replace the tabs, toggle a
 * tab's new badge and open a report detail from an intent's extras.
 */
package com.valralin.v1.ui.main.report;

import android.content.Intent;

import com.valralin.v1.model.MainTab;
import com.valralin.v1.ui.main.MainPresenterView;

import java.util.List;

public interface ReportListView extends MainPresenterView {

	public void setPageScrollPrevented(boolean prevented);
	public void showTabs(List<MainTab> tabs);
	public void updateTabNewIcon(int position, boolean isNew);
	public void openDetail(Intent intent);
}
