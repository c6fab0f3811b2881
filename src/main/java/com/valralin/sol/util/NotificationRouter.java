/*
 * Turns notification extras into screen launches. Each ActivityLauncher subclass gathers extras in
 * its own Intent through chained with… calls and picks the target activity in getTargetClass. The
 * default start copies those extras into an explicit Intent for that class, and a null target
 * means nothing launches. routeNotification checks the bundle for openWebView, openReportDetail
 * and openTab independently, so one bundle can open several screens. routeTab maps a tab name to a
 * home tab, a native repository screen or a notice/FAQ web page.
 */
package com.valralin.sol.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsIntent;

import com.valralin.sol.data.model.NativeView;
import com.valralin.sol.data.model.Notification;
import com.valralin.sol.facade.AppApi;
import com.valralin.sol.ui.baseweb.BaseWebActivity;
import com.valralin.sol.ui.home.HomeActivity;
import com.valralin.sol.ui.splash.SplashActivity;
import com.valralin.soljr.R;
import com.valralin.v1.model.Preference;
import com.valralin.v1.session.NotificationHelper;
import com.valralin.v1.share.ApiPaths;
import com.valralin.v1.ui.base.web.OpenWebActivity_;
import com.valralin.v1.ui.main.community.detail.CommunityDetailActivity_;
import com.valralin.v1.ui.main.report.detail.ReportDetailActivity_;
import com.valralin.v1.ui.migration.help.MigrationHelpActivity_;
import com.valralin.v1.ui.main.repository.report.ReportRepositoryActivity_;
import com.valralin.v1.ui.main.repository.tip.TipRepositoryActivity_;
import com.valralin.v1.ui.preference.PreferenceActivity_;
import com.valralin.v1.ui.preference.profile.ProfileActivity_;
import com.valralin.ui.report.analyze.AnalyzeActivity_;
import com.valralin.v1.ui.your.ManageYourActivity_;

import app.common.LogHelper;

public class NotificationRouter {
    private static final String TAG = LogHelper.tagFor(NotificationRouter.class);

    /**
     * Opens an arbitrary URI with ACTION_VIEW instead of an app activity: withWebView stores the
     * URI text under "openIntent", and start reads it back.
     */
    public static class ExternalIntentLauncher extends ActivityLauncher {

        public ExternalIntentLauncher(Context context) {
            super(context);
        }

        @Override
        public ActivityLauncher withWebView(String packageName) {
            intent.putExtra("openIntent", packageName);
            return this;
        }

        @Override
        public void start() {
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(this.intent.getStringExtra("openIntent")));
            // NEW_TASK lets the launch work when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        /**
         * Null here means startActivityWithOptions and the result variants launch nothing; only
         * the overridden start opens the URI.
         */
        @Override
        public Class<?> getTargetClass() {
            return null;
        }
    }

    /**
     * Opens a URL in a Custom Tab; start does nothing unless putUrl or withWebView stored a "url"
     * extra.
     */
    public static class CustomTabLauncher extends ActivityLauncher {

        public CustomTabLauncher(Context context) {
            super(context);
        }

        @Override
        public Class<?> getTargetClass() {
            return null;
        }

        @Override
        public ActivityLauncher withWebView(String url) {
            putUrl(url);
            return this;
        }

        @Override
        public void start() {
            String url = intent.getStringExtra("url");
            if (url == null) {
                return;
            }
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.enableUrlBarHiding().setShowTitle(true);
            CustomTabsIntent customTabsIntent = builder.build();
            customTabsIntent.launchUrl(context, Uri.parse(url));
        }

        public CustomTabLauncher putUrl(String url) {
            intent.putExtra("url", url);
            return this;
        }
    }

    public static class ReportDetailLauncher extends ActivityLauncher {

        public ReportDetailLauncher(Context context) {
            super(context);
        }

        /**
         * The title and the "isV2" string are set before the merge, and "isV2" is written into the
         * caller's Intent itself as well as this launcher's.
         */
        @Override
        public ActivityLauncher withIntent(Intent intent) {
            withWebViewTitle(context.getString(R.string.report));
            intent.putExtra("isV2", String.valueOf(true));
            super.withIntent(intent);
            return this;
        }

        @Override
        public Class<?> getTargetClass() {
            return ReportDetailActivity_.class;
        }

        /**
         * Sets the report title, the report id under "openReportDetail", and "isV2" as the string
         * "true", which IntentSession.isV2Intent reads first.
         */
        public ReportDetailLauncher showReportDetail(Context context, String reportId) {
            this.withWebViewTitle(context.getString(R.string.report));
            intent.putExtra("openReportDetail", reportId);
            intent.putExtra("isV2", String.valueOf(true));
            return this;
        }
    }

    public static class BaseWebLauncher extends ActivityLauncher {

        public BaseWebLauncher(Context context) {
            super(context);
        }

        @Override
        public Class<?> getTargetClass() {
            return BaseWebActivity.class;
        }
    }

    public static class WebLauncher extends ActivityLauncher {

        public WebLauncher(Context context) {
            super(context);
        }

        /**
         * Reads "openWebView" with no null check, so it must be set before start. A path such as
         * "/api/u1/community/42" matches isCommunityPath, is copied to "openCommunity" and opens
         * the community screen. Because this adds an extra, it has to run before the extras are
         * copied, as start does.
         */
        @Override
        public Class<?> getTargetClass() {
            String webViewPath = intent.getStringExtra("openWebView");
            if (UrlPaths.isCommunityPath(webViewPath)) {
                intent.putExtra("openCommunity", webViewPath);
                return CommunityDetailActivity_.class;
            } else {
                return OpenWebActivity_.class;
            }
        }

        /**
         * Also drops empty titles, which the base method would store.
         */
        @Override
        public ActivityLauncher withWebViewTitle(String title) {
            if (ResponseUtils.isBlankValue(title)) {
                return this;
            }
            super.withWebViewTitle(title);
            return this;
        }
    }

    public static class NativeViewLauncher extends ActivityLauncher {
        /**
         * Set through setViewName or withWebView; a "viewName" extra, if present, overrides it
         * when the target is resolved.
         */
        String nativeViewName;

        public NativeViewLauncher(Context context) {
            super(context);
        }

        @Override
        public ActivityLauncher withWebView(String webViewTitle) {
            this.setViewName(webViewTitle);
            return this;
        }

        public NativeViewLauncher setViewName(String viewName) {
            this.nativeViewName = viewName;
            return this;
        }

        @Override
        public Class<?> getTargetClass() {
            if (this.intent.hasExtra("viewName")) {
                nativeViewName = this.intent.getStringExtra("viewName");
            }

            // SPLASH and MAIN are matched before resolveNativeViewClass, so only the other screens
            // get the "isV2" flag.
            if (NativeView.SPLASH.name().equals(nativeViewName)) {
                return SplashActivity.class;
            }

            if (NativeView.MAIN.name().equals(nativeViewName)) {
                return HomeActivity.class;
            }

            return resolveNativeViewClass();
        }

        private Class<?> resolveNativeViewClass() {
            // Set before matching, so it is added even when no name matches and null is returned.
            intent.putExtra("isV2", String.valueOf(true));
            if (NativeView.PROFILE_MODIFY.name().equals(nativeViewName)) {
                return ProfileActivity_.class;
            }

            if (NativeView.TIP_REPOSITORY.name().equals(nativeViewName)) {
                return TipRepositoryActivity_.class;
            }

            if (NativeView.REPORT_REPOSITORY.name().equals(nativeViewName)) {
                return ReportRepositoryActivity_.class;
            }

            if (NativeView.MANAGE_YOUR.name().equals(nativeViewName)) {
                return ManageYourActivity_.class;
            }

            if (NativeView.PREFERENCE.name().equals(nativeViewName)) {
                return PreferenceActivity_.class;
            }

            if (NativeView.COMMUNITY.name().equals(nativeViewName)
                    || NativeView.COMMUNITY_REPOSITORY.name().equals(nativeViewName)) {
                // A routed name carries no page: the community's own, or for the repository its history, as the v1 screens open them.
                if (!intent.hasExtra("openCommunity")) intent.putExtra("openCommunity", NativeView.COMMUNITY.name().equals(nativeViewName)
                        ? ApiPaths.getCommunityHtmlPath(context) : ApiPaths.getCommunityHistoryHtmlPath(context));
                return CommunityDetailActivity_.class;
            }

            if (NativeView.LOADING_ANALYTIC_REPORT.name().equals(nativeViewName)) {
                return AnalyzeActivity_.class;
            }

            if (NativeView.MESSENGER_HELP.name().equals(nativeViewName)) {
                return MigrationHelpActivity_.class;
            }

            // An unknown or null name gives null, and start then launches nothing.
            return null;
        }
    }

    /**
     * Base for every launcher: context starts the activity, and intent collects extras until a
     * start method copies them into a new explicit Intent.
     */
    public static abstract class ActivityLauncher {
        protected final Context context;
        protected Intent intent;

        public ActivityLauncher(Context context) {
            this.context = context;
            this.intent = new Intent();
        }

        public ActivityLauncher withExtras(Bundle bundles) {
            intent.putExtras(bundles);
            return this;
        }

        public ActivityLauncher withIntent(Intent intent) {
            // Only the extras of the given Intent are merged; its action, data and component are
            // ignored.
            this.intent.putExtras(intent);
            return this;
        }

        /**
         * Replaces the collected extras with a single Bundle under "notificationIntent". Extras
         * that getTargetClass reads afterwards, such as "openWebView" or "viewName", sit inside
         * that bundle and are no longer found. Later with… calls add to the outer Intent.
         */
        public void wrapNotificationIntent(boolean requireToWrap) {
            if (!requireToWrap) {
                return;
            }

            Intent intent = new Intent();
            intent.putExtra("notificationIntent", this.intent.getExtras());
            this.intent = intent;
        }

        public ActivityLauncher withWebView(String webViewUrl) {
            intent.putExtra("openWebView", webViewUrl);
            return this;
        }

        /**
         * The literal strings "undefined" and "null" count as no title, as null does.
         */
        public ActivityLauncher withWebViewTitle(String webViewTitle) {
            if ("undefined".equals(webViewTitle)
                    || "null".equals(webViewTitle)
                    || webViewTitle == null) {
                return this;
            }

            intent.putExtra("openWebViewTitle", webViewTitle);
            return this;
        }

        public void start() {
            startActivity(getTargetClass());
        }

        /**
         * A null class means no launch; the extras copied are the ones gathered up to this call.
         */
        public void startActivity(Class<?> clazz) {
            if (clazz == null) {
                return;
            }

            Intent intent = new Intent(context, clazz);
            intent.putExtras(this.intent);
            context.startActivity(intent);
        }

        public void startActivityWithOptions(Bundle options) {
            Class<?> targetClass = getTargetClass();
            if (targetClass == null) {
                return;
            }
            Intent intent = new Intent(context, targetClass);
            intent.putExtras(this.intent);
            context.startActivity(intent, options);
        }

        public void startActivityForResultDefault(int requestCode) {
            startActivityForResult2(getTargetClass(), requestCode);
        }

        /**
         * Needs an Activity context for startActivityForResult; any other context, or a null
         * class, launches nothing.
         */
        public void startActivityForResult2(Class<?> clazz, int requestCode) {
            if (clazz == null || !(context instanceof Activity)) {
                return;
            }

            Intent intent = new Intent(context, clazz);
            intent.putExtras(this.intent);
            ((Activity)context).startActivityForResult(intent, requestCode);
        }

        public abstract Class<?> getTargetClass();
    }

    /**
     * extraBundles must be non-null here; BaseWebLauncher receives every extra of the bundle, not
     * only "openWebView".
     */
    public static void routeNotification(Context context, Bundle extraBundles, AppApi appApi) {
        if (extraBundles.containsKey("openWebView")) {
            BaseWebLauncher baseWebLauncher = new BaseWebLauncher(context);
            baseWebLauncher.withExtras(extraBundles);
            baseWebLauncher.start();
        }

        // Only the report id is taken from the bundle; no other extras are passed on.
        if (extraBundles.containsKey("openReportDetail")) {
            ReportDetailLauncher reportDetailLauncher = new ReportDetailLauncher(context);
            reportDetailLauncher.showReportDetail(context, extraBundles.getString("openReportDetail"));
            reportDetailLauncher.start();
        }

        if(extraBundles.containsKey("openTab")){
            routeTab(context,extraBundles,appApi);
        }
    }

    public static void routeTab(Context context, Bundle extraBundles, AppApi appApi) {
        if(extraBundles==null){
            return;
        }
        Notification.Type type;
        try {
            // valueOf throws for a missing or unknown name, which ends routing silently.
            type = Notification.Type.valueOf(extraBundles.getString("openTab"));
        } catch (Exception unknownName) {
            return;
        }
        if (type == null){
            return;
        }

        // Known tabs are only passed to appApi.setCurrentPage as the index TabManager gives; no
        // activity starts.
        if (TabManager.isValidTab(type.name())) {
            appApi.setCurrentPage(TabManager.indexOfTab(context, type.name()));
        } else if(Notification.Type.REPORT_REPOSITORY.equals(type)
                || Notification.Type.TIP_REPOSITORY.equals(type)
                || Notification.Type.COMMUNITY_REPOSITORY.equals(type)) {
                NativeViewLauncher nativeViewLauncher = new NativeViewLauncher(context);
                // The notification type name doubles as the NativeView name, so these constants
                // must share their names with NativeView's for a screen to open.
                nativeViewLauncher.setViewName(type.name());
                nativeViewLauncher.start();
        }else {
            // Any other type is resolved together with "subType" into a Preference subtype; null
            // means there is no page for it.
            Preference.SubType subType = NotificationHelper.getPreferenceSubType(extraBundles.getString("openTab"), extraBundles.getString("subType"));
            if(subType==null){
                return;
            }

            try {
                // noticeOrFaqPath gives null for subtypes other than NOTICE and FAQ; the title
                // uses the FAQ string for every subtype that is not NOTICE.
                String path = UrlPaths.noticeOrFaqPath(subType, appApi.getUser().getId());
                String title = context.getString(
                        Preference.SubType.NOTICE.equals(subType)? R.string.preference_menu_notice: R.string.preference_menu_faq);

                if(path == null){
                    return;
                }

                BaseWebLauncher baseWebLauncher = new BaseWebLauncher(context);
                baseWebLauncher.withWebView(path);
                baseWebLauncher.withWebViewTitle(title);
                baseWebLauncher.start();
            }catch (Exception e)
            {
                // Exceptions, for example while reading the user id, are logged, and no page
                // opens.
                LogHelper.logError(TAG, "Failed to open notice or FAQ for notification", e);
            }
        }

    }
}
