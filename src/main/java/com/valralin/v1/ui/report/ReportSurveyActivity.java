/*
 * Hosts a survey web page and turns requests from that page into app actions. Once the layout is
 * set, startSurvey has the presenter subscribe to survey events and build the full address. The
 * presenter then calls back into loadSurveyPage, which installs a ReportSurveyBridge so page
 * scripts can reach this activity. Results return to the page through runJsCallback, which checks
 * the callback name and escapes the JSON before running it.
 */
package com.valralin.v1.ui.report;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.valralin.sol_core.core.BaseActivity;
import com.valralin.drawable.R;
import com.valralin.drawable.R2;
import com.valralin.v1.share.MessengerLauncher;
import com.valralin.v1.ui.main.MainActivity_;
import com.valralin.v1.ui.migration.help.MigrationHelpActivity_;
import com.valralin.ui.report.analyze.AnalyzeActivity_;
import com.valralin.v1.ui.views.web.SolWebView;

import permission.PermissionCallback;
import app.common.DialogHelper;
import app.common.LogHelper;

public class ReportSurveyActivity extends BaseActivity<ReportSurveyPresenter> implements ReportSurveyView {
    static {
        LogHelper.tagFor(ReportSurveyActivity.class);
    }

    @BindView(R2.id.report_webview)
    protected SolWebView solWebView;

    @BindView(R2.id.report_close)
    protected FrameLayout reportClose;

    protected String surveyUrl;

    protected String reportType;

    /**
     * Kept as text: openMain treats it as set only when Boolean.valueOf reads it as true, so
     * "TRUE" counts and "1" does not.
     */
    protected String v2Flag;

    protected void attachPresenter(ReportSurveyPresenter presenter) {
        super.setPresenter(presenter);
    }

    public void startSurvey() {
        // Both launch extras must be present; otherwise the page never loads and the close button
        // stays visible.
        if(surveyUrl != null && reportType != null) {
            presenter.loadSurvey(surveyUrl, reportType);
            // Once loading begins the native close button is hidden, and the page can still close
            // the screen through the bridge's close method.
            reportClose.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick(R2.id.report_close)
    public void close() {
        finish();
    }

    @Override
    public void shareToMessenger() {
        // Check external storage (sdcard) permission before opening the messenger
        requestPermissions(0, new PermissionCallback() {
            @Override
            public void onRequestResult(int requestcode) {
                try {
                    com.valralin.sol.util.ExternalLauncher.launchMessenger(ReportSurveyActivity.this);
                } catch (Exception e) {
                    // Only a launch failure carrying exactly this message gets the not-installed
                    // text; any other exception shows the generic error.
                    if ("not_install_messenger".equals(e.getMessage())) {
                        DialogHelper.showMessage(ReportSurveyActivity.this,  getString(R.string.migration_not_install_messenger));
                    } else {
                        DialogHelper.showMessage(ReportSurveyActivity.this, getString(R.string.err_unknown));
                    }
                }
            }

            @Override
            public void onPermissionsResult(int requestcode, String[] permissions) {
                // Keep listening for the received message even without storage permission
                presenter.registerMessageReceiver();
                showToast2(getString(R.string.denied_permission_storage), 0);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void openAnalyzeReport(String type, String yourId, String params) {
        Intent intent = new Intent(this, AnalyzeActivity_.class);
        intent.putExtra("key_type", type);
        intent.putExtra("key_your_id", yourId);
        intent.putExtra("key_params", params);
        startActivity(intent);
        // Finishing removes the survey from the back stack, so going back from the analysis screen
        // does not return here.
        finish();
    }

    @Override
    public void onRelogin() {
        // The callback ignores its result value and simply reloads the web view.
        presenter.requestRelogin(result -> solWebView.reload());
    }

    @Override
    public void runJsCallback(String callback, String json) {
        // The callback name is put into script text without quotes, so it must pass
        // isFunctionName; a rejected name runs nothing, but loading is still hidden below.
        if (isFunctionName(callback)) {
            solWebView.openUrl("javascript:" + callback + "('" + toJsStringContent(json) + "')");
        }
        hideLoading();
    }

    /**
     * Accepts a dotted path of Java-style identifiers such as app.onResult; an empty segment from
     * "app..x", or a trailing dot kept by the -1 split limit, or a character like "(" makes it
     * false.
     */
    public static boolean isFunctionName(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        for (String part : name.split("\\.", -1)) {
            if (part.isEmpty() || !Character.isJavaIdentifierStart(part.charAt(0))) {
                return false;
            }
            for (int i = 1; i < part.length(); i++) {
                if (!Character.isJavaIdentifierPart(part.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static String toJsStringContent(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ' ' || c == ',' || c == ':' || c == '_' || c == '-' || c == '.') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
    }

    @Override
    public void loadSurveyPage(String url) {
        solWebView.disableLongClick();
        solWebView.setRenderIndicator(this);
        solWebView.setRequestBridge(new ReportSurveyBridge.ReportBridgeBuilder()
                                            .host(this)
                                            .context(this)
                                            .build()
        );
        solWebView.setSoftKeyboardListener(isShowing -> {
            // When the soft keyboard closes, the page's own onBackPressed script function is
            // called so the page can react.
            if(!isShowing) {
                solWebView.openUrl("javascript:onBackPressed()");
            }
        });
        solWebView.loadContent(null, url);
    }

    @Override
    public void openMigrationHelp() {
        startActivity(new Intent(ReportSurveyActivity.this, MigrationHelpActivity_.class));
    }

    @Override
    public void openMain() {
        // The store page is recorded as current before the flag check, so it is sent even when
        // this screen stays open.
        presenter.setCurrentPageStore();
        String openFromMain = v2Flag;
        if(openFromMain != null && Boolean.valueOf(openFromMain)) {
            return;
        }

        Intent intent = new Intent(ReportSurveyActivity.this, MainActivity_.class);
        intent.putExtra("key_activity_stack_clear", true);
        // CLEAR_TOP with SINGLE_TOP reuses an existing main screen and removes the activities
        // above it in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

}
