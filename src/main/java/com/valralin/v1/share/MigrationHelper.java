package com.valralin.v1.share;

import android.content.Context;
import android.net.Uri;

import com.valralin.sol.error.ResultException;
import com.valralin.sol.util.ResponseUtils;
import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;
import com.valralin.v1.api.ReportService;
import com.valralin.v1.api.YourService;
import com.valralin.v1.model.User;
import com.valralin.v1.ui.migration.MigrationUi;

import org.json.JSONObject;

import java.util.Map;

import app.api.AppApiClient;
import app.api.AppFileUploader;
import app.common.LocaleHelper;
import app.ui.finish.FinishAction;
import lib.common.base.data.model.error.CoreError;

/**
 * Runs what a page asks for through its bridge (a chat export to upload, a partner to add or
 * change, a survey's detail) and answers the page's result function with
 * {"result": ..., "status": code}.
 */
public class MigrationHelper {

    /**
     * message is the page's JSON naming the partner ("yourId") the export belongs to.
     */
    public static void addMessageWithFile(Context context, BasePresenter<?>.TaskBuilder<String> task, User user,
                                          String message, Uri uri, MigrationUi view) {
        String yourId;
        try {
            yourId = new JSONObject(message).getString("yourId");
        } catch (Exception e) {
            throw new IllegalArgumentException("no yourId in " + message, e);
        }
        addMessageWithFile(context, task, user.getId(), yourId, uri, view);
    }

    /**
     * Uploads the shared chat export as the partner's messages.
     */
    public static void addMessageWithFile(Context context, BasePresenter<?>.TaskBuilder<String> task, String userId,
                                          String yourId, Uri uri, MigrationUi view) {
        String url = LocaleHelper.getBaseUrl(context) + "/api/" + userId + "/message/add";
        run(task, AppFileUploader.getInstance(context).upload(url, uri, "yourId", yourId), "setAddMessageResult", view);
    }

    public static void addYourMessage(Context context, BasePresenter<?>.TaskBuilder<String> task, Map<String, Object> params,
                                      MigrationUi view) {
        run(task, AppApiClient.getInstance(context).create(YourService.class).createYour(params), "setAddYourResult", view);
    }

    /**
     * params holds "yourId" next to the fields to change.
     */
    public static void updateYourMessage(Context context, BasePresenter<?>.TaskBuilder<String> task, Map<String, Object> params,
                                         MigrationUi view) {
        String yourId = String.valueOf(params.remove("yourId"));
        run(task, AppApiClient.getInstance(context).create(YourService.class).updateYourProfile(yourId, params),
                "setAddYourResult", view);
    }

    /**
     * yourId is what the page passes, the your the survey is about (as the sol shell's reportSurvey
     * takes it); reportType is the survey screen's.
     */
    public static void fetchSurveyDetail(Context context, BasePresenter<?>.TaskBuilder<String> task, String yourId, String reportType,
                                         MigrationUi view) throws Exception {
        run(task, AppApiClient.getInstance(context).create(ReportService.class).getSurveyDetail(reportType, yourId),
                "setSurveyDetailResult", view);
    }

    private static void run(BasePresenter<?>.TaskBuilder<String> task, f.a.a.b.h_2<String> request, String callback,
                            MigrationUi view) {
        task.observable(request);
        task.onResult(result -> view.runJsCallback(callback, ResponseUtils.toSuccessResponse(result.getResult())));
        task.errorFinishProvider(result -> {
            view.runJsCallback(callback, ResponseUtils.toErrorResponse(toResultException(result)));
            return FinishAction.DISPOSED;
        });
        task.sticky(true);
        task.execute();
    }

    private static ResultException toResultException(AsyncTaskResult<String> result) {
        CoreError error = result.getCoreError();
        if (error != null) {
            return new ResultException(error.getCode(), error.getMessage());
        }
        return new ResultException(0, String.valueOf(result.getError()));
    }
}
