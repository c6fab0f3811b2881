/*
 * Hosts the item list screen and launches the add/edit screen. setupToolbar picks the title from
 * isV2 and asks the presenter to show the list, which calls back showYourListScreen to put a list
 * fragment in the frame. startAddYour launches AddYourActivity_ with request code 1, and results
 * for that code reach the presenter through onManageResult. The presenter must be attached before
 * setupToolbar runs.
 */
package com.valralin.v1.ui.your;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.valralin.sol_core.core.BaseActivity;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.StringIds;
import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.ui.your.add.AddYourActivity_;
import com.valralin.v1.ui.your.list.YourListFragment;
import com.valralin.v1.ui.your.list.YourListFragmentInjector;

import app.common.LogHelper;

public class ManageYourActivity extends BaseActivity<ManageYourPresenter> implements ManageYourView {
    static {
        LogHelper.tagFor(ManageYourActivity.class);
    }

    @BindView(R.id.manage_your_frame)
    protected FrameLayout frameLayout;

    protected YourListFragment listFragment;

    protected String isV2;

    public void setupToolbar() {
        String title = getString(StringIds.manage_your);
        // Only the text "true", in any letter case, selects the v2 title; null, "false" or any
        // other value keeps the default, because Boolean.valueOf returns false for them.
        if(isV2 != null && Boolean.valueOf(isV2) == true) {
            title = getString(StringIds.manage_your_v2);
        }
        addToolbarFromLayout(LayoutIds.toolbar_back_center, title);
        presenter.showYourList();
    }

    @Override
    public void startAddYour(Intent intent) {
        Intent goToIntent = new Intent(this, AddYourActivity_.class);
        // Copies every extra from the incoming intent, including any options bundle, onto the
        // launch intent.
        goToIntent.putExtras(intent);
        // The key_activityoption bundle is passed as launch options only on API 16 and up, where
        // that startActivityForResult overload exists. Request code 1 is the only code that
        // onActivityResult in ManageYourActivity_ forwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && intent.hasExtra("key_activityoption")) {
            startActivityForResult(goToIntent, 1, intent.getBundleExtra("key_activityoption"));
        } else {
            startActivityForResult(goToIntent, 1);
        }
    }

    @Override
    public void showYourListScreen(Bundle extras) {
        // Each call puts a new fragment in the frame, replacing any one already there.
        listFragment = new YourListFragmentInjector();
        listFragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction().replace(ViewIds.manage_your_frame, listFragment).commit();
    }

    protected void attachPresenter(ManageYourPresenter presenter) {
        super.setPresenter(presenter);
    }

    protected void onManageResult(int resultCode, Intent data) {
        presenter.onManageResult(resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_manage_your);
    }
}
