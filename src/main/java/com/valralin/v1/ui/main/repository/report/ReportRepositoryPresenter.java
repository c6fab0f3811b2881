/*
 * Presenter that loads reports page by page and deletes chosen ones through
 * ReportRepositoryService, handing the results to its ItemListView. loadReports(null) asks for the
 * first page, which the view uses to replace the list. A non-null cursor asks for the next page,
 * which is appended; this cursor is the creation time of the last loaded item.
 */
package com.valralin.v1.ui.main.repository.report;

import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;
import com.valralin.v1.api.ReportRepositoryService;
import com.valralin.v1.model.ReportRepository;
import com.valralin.v1.share.JsonUtils;
import com.valralin.v1.share.StringFormatter;
import com.valralin.v1.ui.main.list.ItemListView;

import app.common.LogHelper;
import app.ui.finish.FinishAction;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportRepositoryPresenter extends BasePresenter<ItemListView<ReportRepository>> {

    static {
        LogHelper.tagFor(ReportRepositoryPresenter.class);
    }

    /**
     * All ids are sent as one comma-joined string. On success the view leaves select mode and the
     * list is loaded again from the first page.
     */
    public void deleteReports(List<String> reportRepositoryIds) {
        try {
            TaskBuilder builder = newTask(String.class);

            builder.observable(apiClient.create(ReportRepositoryService.class).deleteReports(StringFormatter.joinWithComma(reportRepositoryIds)));

            builder.onResult(result -> {
                getView().showEmptyState();
                loadReports(null);
            });

            builder.finishProvider(result -> FinishAction.NOT_FINISH);

            builder.tag("netevent_delete_report");
            builder.execute();
        } catch (Exception e) {

        }

    }

    public void loadReports(Long cursor) {

        // The cursor key is added only for later pages, so the first request carries no cursor
        // parameter.
        Map<String, Long> params = new HashMap<>();

        if (cursor != null)
            params.put("cursor", cursor);

        TaskBuilder<String> builder = newTask(String.class);
        builder.observable(apiClient.create(ReportRepositoryService.class).getReportRepository(params));

        // includePrev is derived from the captured cursor: null for the first page gives false
        // (replace), and any value gives true (append).
        builder.onResult(result -> handleResult(result, cursor != null));
        builder.execute();
    }

    /**
     * Reads the "reports" array from the JSON body. If parsing throws, the view gets an empty page.
     */
    private void handleResult(AsyncTaskResult<String> result, boolean includePrev) {
        try {

            getView().showItems(JsonUtils.parseList(result.getResult(), "reports", ReportRepository.class), includePrev);

        } catch (Exception e) {
            // includePrev passes through unchanged. A failed parse therefore clears the list on
            // the first page, while on a later page the view ignores the empty list.
            getView().showItems(Collections.emptyList(), includePrev);
        }
    }
}
