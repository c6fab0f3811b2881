/*
 * Shows the version screen: a toolbar, a fixed version string, and two underlined text links that
 * each open an about dialog. The service link passes true and the privacy link passes false to
 * showAboutDialog. That flag goes into the fragment's arguments under "arg_is_service", and the
 * fragment is added under the tag "about_dialog". The presenter is attached by VersionActivity_
 * before onCreate.
 */
package com.valralin.v1.ui.preference.version;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.valralin.sol_core.core.BaseActivity;
import com.valralin.sol_core.core.UiView;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.StringIds;
import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.ui.base.about.AboutDialogFragmentInjected;

import app.common.LogHelper;

public class VersionActivity extends BaseActivity<VersionPresenter> implements UiView {

    private static final String TAG = LogHelper.tagFor(VersionActivity.class);

    @BindView(R.id.version_version)
    protected TextView version;

    @BindView(R.id.version_service)
    protected TextView versionService;

    @BindView(R.id.version_privacy)
    protected TextView versionPrivacy;

    protected void attachPresenter(VersionPresenter presenter) {
        super.setPresenter(presenter);
    }

    /**
     * Called from onViewChanged in VersionActivity_ once the content view has been set.
     */
    public void setupToolbar() {
        addToolbarFromLayout(LayoutIds.toolbar_back_center, getString(StringIds.preference_menu_version));
        version.setText("2.0.40");

        // 밑줄 표시
        versionService.setPaintFlags(versionService.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
        // OR-ing adds the underline while keeping the view's other paint flags.
        versionPrivacy.setPaintFlags(versionPrivacy.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_version);
    }

    @OnClick(R.id.version_service)
    public void showAboutService() {
        showAboutDialog(true);
    }

    @OnClick(R.id.version_privacy)
    public void showAboutPrivacy() {
        showAboutDialog(false);
    }

    public void showAboutDialog(boolean isService) {
        Bundle args = new Bundle();
        args.putBoolean("arg_is_service", isService);
        Fragment fragment = new AboutDialogFragmentInjected();
        fragment.setArguments(args);
        // Allowing state loss lets the commit go through even after the activity's state is saved,
        // though the dialog may then be missing after a restore.
        getSupportFragmentManager().beginTransaction()
                .add(fragment, "about_dialog")
                .commitAllowingStateLoss();
    }

}
