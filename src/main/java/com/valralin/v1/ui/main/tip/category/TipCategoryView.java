/*
 * Callbacks that the presenter and adapter use to reach the tip screen.
 */
package com.valralin.v1.ui.main.tip.category;

import com.valralin.sol_core.core.UiView;
import com.valralin.sol_core.view.adapter.ItemChangeListener;
import com.valralin.v1.model.Tip;

import java.util.List;

/**
 * Adds list display, navigation for each row action, and tutorial auto-scroll.
 */
public interface TipCategoryView extends UiView, ItemChangeListener<Tip> {
    void showTips(List<Tip> tips);

    void openSeriesList(Tip tip);

    void openIntentUrl(String openIntent);

    void openReport(Tip tip);

    void setAutoScroll(boolean enabled);

    void openWebPage(String url);
}
