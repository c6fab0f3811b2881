/*
 * Presenter that builds full tip URLs for the view, records tutorial flags in preferences and
 * answers app events. Event names carry the presenter's and the view's hash codes, so
 * registerAppEvents must subscribe with the same names that onAppEvent compares against. Toolbar
 * presses are passed to the page as script calls. Share results are parsed and sent back to the
 * view.
 */
package com.valralin.v1.ui.main.tip.detail;

import android.net.Uri;

import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;
import com.valralin.v1.session.UserSession;
import com.valralin.v1.share.JsonUtils;

import app.common.LocaleHelper;
import app.common.LogHelper;
import app.common.PrefHelper;
import async.callback.DefaultCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TipDetailPresenter extends BasePresenter<TipDetailView> {

    static {
        LogHelper.tagFor(TipDetailPresenter.class);
    }

    protected UserSession userProfile;

    /**
     * Set only by a HEART toolbar press, and markRepositoryPrepared stores its flag only after
     * that.
     */
    boolean heartPressed = false;

    @Override
    public void onAppEvent(String eventName, Object data) {
        super.onAppEvent(eventName, data);

        // These must equal the names built in registerAppEvents; other events reach only the base
        // handler.
        String tipToolBar = "appevent_toolbar" + hashCode();
        String shareScreenshot = "appevent_share_screenshot" + getView().hashCode();

        if (tipToolBar.equals(eventName)) {
            if ("HEART".equals(data)) {
                heartPressed = true;
            }
            // The pressed button value is put between single quotes in the script, so it reaches
            // the page as a string.
            getView().runScript("javascript:onClickButton('" + data + "', null)");
        } else if (shareScreenshot.equals(eventName)) {
            String shareInfo = (String)data;
            String shareCount = com.valralin.sol.util.JsonUtils.extractJsonPath(shareInfo, "shareCount");
            boolean success = Boolean.parseBoolean(shareCount);
            getView().shareScreenshot(success, shareInfo);
        }

    }

    public void markTutorialShown() {
        if (PrefHelper.getBoolean2(context, "pref_tutorial_tip_detail")) {
            return;
        }

        PrefHelper.putBoolean2(context, "pref_tutorial_tip_detail", true);
    }

    public void openTipUrl(String url) {
        getView().loadUrl(LocaleHelper.getBaseUrl(context) + url);
    }

    /**
     * A link with no "/%" is taken as not yet encoded, and its path is encoded with slashes kept.
     * For example, a path "/x y" becomes "/x+y", because the encoder writes a space as "+". The
     * whole link is then encoded again as the query value of the tip/link endpoint for the current
     * user. If encoding fails, nothing is loaded.
     */
    public void openTipLink(String url) {
        try {
            if (!url.contains("/%")) {
                Uri uri = Uri.parse(url);
                String decodedPath = URLEncoder.encode(uri.getPath(), "UTF-8").replace("%2F", "/");
                // The rebuilt URL keeps scheme, host, path, query and fragment; port and user info
                // are not copied over.
                url = uri.getScheme() + "://" + uri.getHost() + decodedPath
                        + (uri.getEncodedQuery() != null ? "?" + uri.getEncodedQuery() : "")
                        + (uri.getEncodedFragment() != null ? "#" + uri.getEncodedFragment() : "");
            }

            String encodedUrl = URLEncoder.encode(url, "UTF-8");
            getView().loadUrl(LocaleHelper.getBaseUrl(context)
                    + "/api/" + userProfile.getUser().getId()
                    + "/tip/link?link=" + encodedUrl);
        } catch (UnsupportedEncodingException ignored) { }
    }

    public void markRepositoryPrepared() {
        if (!heartPressed) {
            return;
        } else if (PrefHelper.getBoolean2(context, "pref_tutorial_tip_repository_prepared")) {
            return;
        }

        PrefHelper.putBoolean2(context, "pref_tutorial_tip_repository_prepared", true);
    }

    public void registerAppEvents() {
        String onPressToolBar = "appevent_toolbar" + hashCode();
        String onShareScreenshot = "appevent_share_screenshot" + getView().hashCode();
        subscribeEvents(onPressToolBar, onShareScreenshot);
    }

    public void reloginUser(DefaultCallback<AsyncTaskResult<String>> callback) {
        try {
            // The callback travels as the event payload, and any error while posting is dropped,
            // in which case the callback is not run by this method.
            eventBus.postEvent("appevent_user_relogin", callback);
        } catch (Exception ignored) { }
    }
}
