/*
 * Runs the report-analysis screen. The subclass fills yourId, type and params from intent extras
 * and sets the presenter. Then showAnalyzingFragment shows a loading fragment and asks the
 * presenter to start the analysis. The presenter answers through the AnalyzeView callbacks, either
 * opening the report page or showing the already-analyzed dialog, and both paths end this
 * activity.
 */
package com.valralin.ui.report.analyze;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.common.DialogHelper;
import app.common.LogHelper;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.StringIds;
import com.valralin.drawable.ViewIds;
import com.valralin.sol_core.core.BaseActivity;
import com.valralin.v1.ui.base.loading.LoadingFragmentGenerated;
import com.valralin.v1.ui.base.web.OpenWebActivity_;
import com.valralin.v1.ui.main.DeepLinkRouter;

public class AnalyzeActivity extends BaseActivity<AnalyzePresenter> implements AnalyzeView {
    private static final String TAG = LogHelper.tagFor(AnalyzeActivity.class);

    /**
     * Filled from intent extras by the subclass before onCreate, and passed unchanged to
     * startAnalyze.
     */
    protected String yourId;
    protected String type;
    protected String params;

    public void showAnalyzingFragment() {
        getSupportFragmentManager()
            .beginTransaction()
            .setCustomAnimations(
                android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out)
            .replace(ViewIds.analyze_frame, new LoadingFragmentGenerated())
            .commit();
        // Needs the presenter set through initPresenter first. The three fields go through as they
        // are, so a field stays null when its extra was absent.
        presenter.startAnalyze(yourId, type, params);
    }

    @Override
    public void openReport(String reportId) {
        DeepLinkRouter.WebViewBuilder builder = new DeepLinkRouter.WebViewBuilder();
        builder.setWebViewUrl(this, reportId);
        builder.launchActivity(this, OpenWebActivity_.class);
        // Finishing after the launch keeps Back from returning to the analysis screen.
        finish();
    }

    @Override
    public void showAlreadyAnalyzed(String reportId) {
        DialogHelper.showMessageWithListener(this, getString(StringIds.error_alreadyanalyzedfalse),
            (dialog, which) -> openReport(reportId));
    }

    protected void initPresenter(AnalyzePresenter presenter) {
        super.setPresenter(presenter);
    }

    @Override
    public void onBackPressed() {
        // Back does not leave at once; it shows a message whose button finishes the activity.
        DialogHelper.showMessageWithListener(this, getString(StringIds.loading_default),
            (dialog, which) -> finish());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_analyze);
    }
}
