/*
 * Drives one analysis request and the polling that follows it. startAnalyze posts the report
 * request and pollStatus fetches the status. Both send their result to handleStatusResult and
 * their task errors to handleFailure. handleStatusResult opens the report when checkStatus sees
 * END; otherwise it sends a tip event and polls again, so the loop runs until END, a FAIL or an
 * exception. Failures end as the already-analyzed dialog, a toast with the server error, or an
 * error dialog.
 */
package com.valralin.ui.report.analyze;

import error.ApiException;
import app.shared.core.data.task.result.FailureCallback;
import app.ui.finish.FinishAction;
import app.common.DialogHelper;
import app.common.LogHelper;
import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;
import com.valralin.v1.api.ReportService;
import com.valralin.v1.model.AnalysisStatus;
import com.valralin.v1.model.wrapper.AnalysisStatusWrapper;

import f.a.a.e.c_2;

import java.util.concurrent.TimeUnit;

public class AnalyzePresenter extends BasePresenter<AnalyzeView> {

    private static final String TAG = LogHelper.tagFor(AnalyzePresenter.class);

    /**
     * Any error while reading the result, including a null wrapper or status, is swallowed. The
     * alreadyanalyzedfalse code opens the existing-report dialog, any other non-null error is
     * shown as a toast, and a null error shows nothing. Returns DISPOSED when a dialog was shown,
     * which then ends the screen, and ACTIVITY_FINISH when the caller is to show the error and
     * finish.
     */
    private FinishAction handleFailure(AsyncTaskResult<AnalysisStatusWrapper> result) {
        try {
            if ("alreadyanalyzedfalse".equals(result.getResult().getAnalysisStatus().getError())) {
                getView().showAlreadyAnalyzed(result.getResult().getAnalysisStatus().getReportId());
                return FinishAction.DISPOSED;
            } else if (result.getResult().getAnalysisStatus().getError() != null) {
                getView().showToast2(result.getResult().getAnalysisStatus().getError(), 1);
                return FinishAction.DISPOSED;
            }
        } catch (Exception e) {
            // DO NOTHING
        }
        return FinishAction.ACTIVITY_FINISH;
    }

    private void handleStatusResult(AsyncTaskResult<AnalysisStatusWrapper> result) {
        try {
            // checkStatus throws ApiException for a null status or a FAIL, so only END or an
            // in-progress status reaches the branches below.
            if (checkStatus(result.getResult().getAnalysisStatus())) {
                getView().openReport(result.getResult().getAnalysisStatus().getReportId());
            } else {
                sendAppEvent("appevent_change_tip", result.getResult().getAnalysisStatus());
                // Each round starts a new task, and this class sets no round limit, so polling
                // ends only on END, FAIL or an exception.
                pollStatus();
            }
        } catch (ApiException e) {
            // The ApiException path hands the original result to handleFailure, whose error code
            // picks the dialog, the toast or the generic error dialog.
            if (handleFailure(result) == FinishAction.ACTIVITY_FINISH) {
                DialogHelper.showErrorDialog(context, e, 1);
            }
        } catch (Exception e) {
            // Any other exception is wrapped in a new AsyncTaskResult built from it, and the error
            // dialog shows only when handleFailure returns ACTIVITY_FINISH.
            if (handleFailure(new AsyncTaskResult<>(e)) == FinishAction.ACTIVITY_FINISH) {
                DialogHelper.showErrorDialog(context, e, 1);
            }
        }
    }

    public void startAnalyze(String yourId, String type, String params) {
        BasePresenter.TaskBuilder builder = newTask(AnalysisStatusWrapper.class);
        // postReport receives type first and yourId second, the reverse of this method's parameter
        // order.
        builder.observable(apiClient.create(ReportService.class).postReport(type, yourId, params));
        builder.onResult((c_2<AsyncTaskResult>) result -> handleStatusResult(result));
        builder.errorFinishProvider((FailureCallback<AsyncTaskResult>) result -> handleFailure(result));
        builder.execute();
    }

    public void pollStatus() {
        BasePresenter.TaskBuilder builder = newTask(AnalysisStatusWrapper.class);
        builder.observable(apiClient.create(ReportService.class).getAnalysisStatus().n(5L, TimeUnit.SECONDS));
        builder.onResult((c_2<AsyncTaskResult>) result -> handleStatusResult(result));
        builder.errorFinishProvider((FailureCallback<AsyncTaskResult>) result -> handleFailure(result));
        builder.execute();
    }

    public boolean checkStatus(AnalysisStatus status) throws ApiException {
        if (status == null) {
            throw new ApiException(400, "analysisstatus_null");
        } else {
            // Only the exact strings FAIL and END are special; any other status returns false and
            // keeps polling. For example, alreadyanalyzedfalse with report R7 yields the message
            // alreadyanalyzedfalse, then a tab, then R7.
            if (status.getStatus().equals("FAIL")) {
                if ("alreadyanalyzedfalse".equals(status.getError())) {
                    throw new ApiException(400, status.getError() + "\t" + status.getReportId());
                } else {
                    throw new ApiException(400, status.getError());
                }
            }
            return status.getStatus().equals("END");
        }
    }
}
