/*
 * Exposes JavaScript-callable methods to the survey page. Navigation and sharing calls go straight
 * to the host view. Data calls are posted on the shared event bus under the names
 * ReportSurveyPresenter subscribes to in loadSurvey, so the presenter handles them in onAppEvent.
 */
package com.valralin.v1.ui.report;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.valralin.v1.share.JsonUtils;
import com.valralin.v1.ui.views.web.JsBridge;

import event.SharedEventBus;
import app.common.LogHelper;

import java.util.Map;

public class ReportSurveyBridge extends JsBridge<ReportSurveyView> {
    static {
        LogHelper.tagFor(ReportSurveyActivity.class);
    }

    public ReportSurveyBridge(Context context, ReportSurveyView reportSurveyView) {
        super(context, reportSurveyView);
    }

    public final static class ReportBridgeBuilder extends JsBridge.Builder<ReportSurveyView, ReportBridgeBuilder> {

        @Override
        public ReportSurveyBridge build() {
            // context and host are the values given to the inherited builder's context and host
            // setters before build.
            return new ReportSurveyBridge(context, host);
        }
    }

    @JavascriptInterface
    public void goKakaoTalkHelp(){
        getHost().openMigrationHelp();
    }

    @JavascriptInterface
    public void goKakaoTalk(){
        getHost().shareToMessenger();
    }

    @Override
    @JavascriptInterface
    public void close() {
        getHost().close();
    }

    @JavascriptInterface
    public void openStore() {
        getHost().openMain();
    }

    @JavascriptInterface
    public void openReport(String analyzeType, String yourId, String surveyId) {
        // surveyId is passed on as the third argument, which the activity stores as the analysis
        // screen's params extra.
        getHost().openAnalyzeReport(analyzeType, yourId, surveyId);
    }

    @JavascriptInterface
    public void prepareAddMessage(String json){
        SharedEventBus eventBus = SharedEventBus.getInstance(context);
        eventBus.postEvent("appevent_prepare_add_message", json);
    }

    @JavascriptInterface
    public void addYour(String json) {
        SharedEventBus eventBus = SharedEventBus.getInstance(context);
        // The JSON is parsed into a map before posting, while prepareAddMessage and
        // getSurveyDetail post their JSON as raw text.
        eventBus.postEvent("appevent_add_your", JsonUtils.parseObjectMap(json));
    }

    @JavascriptInterface
    public void modifyYour(String yourId, String json) {
        Map<String,Object> map =  JsonUtils.parseObjectMap(json);
        // yourId is added after parsing, so a same-named key in the JSON is overwritten.
        map.put("yourId", yourId);

        SharedEventBus eventBus = SharedEventBus.getInstance(context);
        eventBus.postEvent("appevent_modify_your", map);
    }

    @JavascriptInterface
    public void getSurveyDetail(String json) {
        SharedEventBus eventBus = SharedEventBus.getInstance(context);
        eventBus.postEvent("appevent_get_surveyresult", json);
    }


}
