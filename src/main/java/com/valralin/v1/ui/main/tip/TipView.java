/*
 * Calls the presenter makes on its screen: replace the tabs, toggle a tab's badge, open a tip
 * detail.
 */
package com.valralin.v1.ui.main.tip;

import android.content.Intent;

import com.valralin.v1.model.MainTab;
import com.valralin.v1.ui.main.MainPresenterView;

import java.util.List;

public interface TipView extends MainPresenterView {
    void showTabs(List<MainTab> tabs);
    void setTabNotification(int index, boolean notification);
    void openTipDetail(Intent intent);
}
