package com.valralin.v1.ui.main.repository.tip;

import com.valralin.sol_core.core.presenter.BasePresenter;
import com.valralin.sol_core.model.AsyncTaskResult;
import com.valralin.v1.api.TipService;
import com.valralin.v1.model.Tip;
import com.valralin.v1.model.TipRepository;
import com.valralin.v1.share.JsonUtils;
import com.valralin.v1.share.StringFormatter;
import com.valralin.v1.ui.main.list.ItemListView;

import app.common.LogHelper;
import app.ui.finish.FinishAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TipRepositoryPresenter extends BasePresenter<ItemListView<TipRepository>> {

  private static final String TAG = LogHelper.tagFor(TipRepositoryPresenter.class);

  /**
   * Wraps each parsed Tip in a TipRepository. Any exception is caught here, and on a failure
   * showItems is called with an empty list so the view does not stay loading.
   */
  private void parseTips(AsyncTaskResult<String> taskResult, boolean append) {
    try {
      List<Tip> tips = JsonUtils.parseList(taskResult.getResult(), "tips", Tip.class);
      List<TipRepository> repositories = new ArrayList<>();
      for (Tip tip : tips) {
        repositories.add(new TipRepository(tip));
      }
      getView().showItems(repositories, append);
    } catch (Exception e) {
      getView().showItems(new ArrayList<TipRepository>(), append);
    }
  }

  /**
   * A null cursor leaves the key out of the body and the result replaces the list. Any cursor
   * makes the result an append.
   */
  public void loadTips(Long cursor) {
    Map<String, Long> body = new HashMap<>();
    if (cursor != null) {
      body.put("cursor", cursor);
    }
    TaskBuilder<String> builder = newTask(String.class);
    builder.observable(apiClient.create(TipService.class).getTipRepository(body));
    builder.onResult(
            taskResult -> {
              parseTips(taskResult, cursor != null);
            });
    builder.execute();
  }

  /**
   * Ids are sent as one comma-joined string. NOT_FINISH keeps the screen open, and on success the
   * view leaves selection mode and the list is loaded again from the first page.
   */
  public void deleteTips(List<String> tipIds) {
    try {
      TaskBuilder<String> taskBuilder = newTask(String.class);
      taskBuilder.observable(apiClient.create(TipService.class).deleteTipRepository(StringFormatter.joinWithComma(tipIds)));
      taskBuilder.onResult(taskResult ->{
        getView().showEmptyState();
        loadTips(null);
      });
      taskBuilder.finishProvider(taskResult ->FinishAction.NOT_FINISH);
      taskBuilder.tag("netevent_delete_tip");
      taskBuilder.execute();
    } catch (Exception e) {
    }
  }

}
