/*
 * Loads tip lists from the tip API for curation, category, search and series, and passes the
 * parsed tips to the view. Each response is JSON whose "result" object holds the tips under a key
 * for that mode, plus an optional "logData" string kept for click logging. Event subscriptions
 * made in onResumePage drive later reloads and the tutorial auto-scroll.
 */
package com.valralin.v1.ui.main.tip.category;

import android.annotation.SuppressLint;

import error.ApiException;
import app.common.LogHelper;
import app.common.PrefHelper;

import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;
import com.valralin.drawable.R;
import com.valralin.v1.api.TipService;
import com.valralin.v1.model.Tip;
import com.valralin.v1.share.JsonUtils;
import com.valralin.v1.ui.main.DeepLinkRouter.DeepLinkWebViewBuilder;
import com.valralin.v1.ui.main.DeepLinkRouter.ReportDetailBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TipCategoryPresenter extends BasePresenter<TipCategoryView> {
    static {
        LogHelper.tagFor(TipCategoryPresenter.class);
    }

    /**
     * Raw body of the last handled response, used to skip identical reloads.
     */
    private String lastTipsJson;
    /**
     * Resume event key for this page, e.g. "appevent_resume_1"; a matching event reloads the tips.
     */
    private String pendingEventKey;
    private String logData;

    /**
     * Merges the stored logData map with params, with params winning on shared keys, and sends the
     * map's toString; parse or send errors are dropped.
     */
    private void sendLogWithParams(Map<String, String> params) {
        try {
            Map<String, String> parsedMap = JsonUtils.parseStringMap(logData);
            parsedMap.putAll(params);
            sendLog(parsedMap.toString());
        } catch (Exception ignored) {
        }
    }

    @SuppressLint("InflateParams")
    private void onTabsLoaded(AsyncTaskResult<String> taskResult) {
        sendAppEvent("appevent_set_tabs", taskResult.getResult());
        handleTipsResult(taskResult, "curations");
    }

    /**
     * A body identical to the last one returns early without touching the view. lastTipsJson is
     * stored before parsing, so a body that failed to parse is also skipped if it arrives again.
     * Any failure leaves the shown list as it was.
     */
    private void handleTipsResult(AsyncTaskResult<String> taskResult, String key) {
        try {
            if (lastTipsJson != null && lastTipsJson.equals(taskResult.getResult()))
                return;
            lastTipsJson = taskResult.getResult();
            JSONObject resultObject = new JSONObject(taskResult.getResult()).getJSONObject("result");
            String tipsJson = resultObject.getString(key);
            List<Tip> tips = parseTips(tipsJson);
            getView().showTips(tips);
            // Read after showTips, so a failure there keeps the previous logData.
            if (resultObject.has("logData"))
                logData = resultObject.getString("logData");
        } catch (Exception ignored) {

        }
    }

    private List<Tip> parseTips(String result) throws ApiException {
        return JsonUtils.parseList(result, null, Tip.class);
    }

    public void searchTips(String query) {
        TaskBuilder<String> builder = this.newTask(String.class);
        builder.observable(apiClient.create(TipService.class).saveTipSearch(query));
        builder.onResult(taskResult -> handleTipsResult(taskResult, "searches"));
        builder.execute();
    }

    public void sendLog(String log) {
        TaskBuilder<Void> builder = this.newTask(Void.class);
        builder.observable(apiClient.create(TipService.class).logTip(log));
        builder.execute();
    }

    public void logTipClick(String tipId, int pos) {
        // Clicks are logged only after some response has supplied logData.
        if (logData == null)
            return;
        try {
            Map<String, String> pair = new HashMap<>();
            pair.put("tipId", tipId);
            pair.put("tipIndex", String.valueOf(pos));
            sendLogWithParams(pair);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onAppEvent(String key, Object arg) {
        super.onAppEvent(key, arg);

        // The arg is cast to String and picks curation or a category; a null arg is ignored.
        if (pendingEventKey != null && pendingEventKey.equals(key) && arg != null)
            loadCategoryOrCuration((String) arg);

        if ("appevent_tutorial_tip_auto_scroll".equals(key)) {
            // Unboxing cast, so the arg must be a Boolean. Disabling also unsubscribes, so later
            // auto-scroll events are ignored.
            boolean enabled = (boolean) arg;
            getView().setAutoScroll(enabled);
            if (!enabled)
                unsubscribeEvent("appevent_tutorial_tip_auto_scroll");
        }
    }

    public void loadCategoryOrCuration(String arg) {
        // Compared with the localized curation label; any other text is treated as a category
        // name.
        if (context.getString(R.string.tip_curation).equals(arg))
            loadCurationTips();
        else
            loadCategoryTips(arg);
    }

    public void loadCategoryTips(String categoryName) {
        TaskBuilder<String> builder = this.newTask(String.class);
        builder.observable(apiClient.create(TipService.class).getTipCategory(categoryName));
        builder.onResult(taskResult -> handleTipsResult(taskResult, "category"));
        builder.execute();
    }

    public void loadCurationTips() {
        TaskBuilder<String> builder = this.newTask(String.class);
        builder.observable(apiClient.create(TipService.class).getTip());
        builder.onResult(this::onTabsLoaded);
        builder.execute();
    }

    public void loadSeriesTips(String seriesId) {
        TaskBuilder<String> builder = this.newTask(String.class);
        builder.observable(apiClient.create(TipService.class).getTipSeries(seriesId));
        builder.onResult(taskResult -> handleTipsResult(taskResult, "series"));
        builder.execute();
    }

    public void openReportDetail(String type) {
        ReportDetailBuilder builder = new ReportDetailBuilder();
        builder.setReportDetail(context, type);
        builder.launch(context);
    }

    public void openWebView(String url) {
        DeepLinkWebViewBuilder builder = new DeepLinkWebViewBuilder();
        builder.setUrl(url);
        builder.launch(context);
    }

    public void onResumePage(int pagePosition) {
        pendingEventKey = "appevent_resume_" + pagePosition;
        subscribeEvents(pendingEventKey);
        // Only page 1 with the tutorial preference set also listens for auto-scroll events.
        if (pagePosition == 1 && PrefHelper.getBoolean2(context, "pref_tutorial"))
            subscribeEvents("appevent_tutorial_tip_auto_scroll");
    }
}
