/*
 * Hosts a list screen for one tip search keyword, series or category. A subclass fills
 * searchKeyword, seriesName and categoryName from the intent. showFragment then adds a
 * TipCategoryFragmentInjector that carries the intent's extras to the tip_list_frame container and
 * sets a back toolbar. onCreate only sets the layout, and the presenter comes in through
 * injectPresenter.
 */
package com.valralin.v1.ui.main.tip.list;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.ui.main.tip.category.TipCategoryFragmentInjector;
import com.valralin.sol_core.core.BaseActivity;
import com.valralin.sol_core.core.UiView;

import app.common.LogHelper;

public class TipListActivity extends BaseActivity<TipListPresenter> implements UiView {

    static {
        LogHelper.tagFor(TipListPresenter.class);
    }

    /**
     * These three fields are read only by showFragment. When all three are null it returns without
     * adding a fragment or a toolbar.
     */
    protected String searchKeyword;
    protected String seriesName;
    protected String categoryName;


    // The title is the category name, else the series name, else the search keyword
    public void showFragment(){
        String title = null;
        Bundle extras = getIntent().getExtras();
        if (categoryName != null) {
            title = categoryName;
        } else if (seriesName != null) {
            title = seriesName;
        } else if (searchKeyword != null) {
            title = searchKeyword;
        } else {
            return;
        }
        Fragment fragment = new TipCategoryFragmentInjector();
        // The fragment gets the whole extras Bundle, not only the chosen title, so it sees every
        // key the intent carried. The Bundle is null if the intent had no extras.
        fragment.setArguments(extras);

        getSupportFragmentManager()
                .beginTransaction()
                .add(ViewIds.tip_list_frame, fragment)
                .commitAllowingStateLoss();
        addToolbarFromLayout(LayoutIds.toolbar_back_center, title);
    }

    protected void injectPresenter(TipListPresenter presenter) {
        super.setPresenter(presenter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_tip_list);
    }

}
