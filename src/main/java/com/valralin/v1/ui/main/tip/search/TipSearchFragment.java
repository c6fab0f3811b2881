/*
 * Search screen for tips, with an edit field, a history list with a delete button on each row and
 * a clear-all action, and a hot list, both in three-column grids. Submitting text and tapping a
 * history or hot entry both go through search. search shows the history title, puts the text first
 * in history, opens TipListActivity_ with the text as arg_search_keyword and clears the field. The
 * presenter fills both lists through showHistory and showHotList. historyAdapter, hotAdapter and
 * the presenter must exist before setupViews runs.
 */
package com.valralin.v1.ui.main.tip.search;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.ui.main.tip.list.TipListActivity_;
import com.valralin.sol_core.core.BaseFragment;
import com.valralin.sol_core.view.adapter.ItemNotifier;

import d.e.a.e.a;

import f.a.a.a.d.b;

import java.util.List;

import app.common.LogHelper;
import event.ThrottleUtil;

public class TipSearchFragment extends BaseFragment<TipSearchPresenter> implements TipSearchView {

    static {
        LogHelper.tagFor(TipSearchFragment.class);
    }

    @BindView(R.id.tip_search_edittext)
    protected EditText searchEditText;

    @BindView(R.id.tip_search_edittext_delete)
    protected ImageView searchEditTextDelete;

    @BindView(R.id.tip_search_history_title_layout)
    protected LinearLayout historyTitleLayout;

    @BindView(R.id.tip_search_history_list_delete)
    protected TextView historyRemoveAll;

    @BindView(R.id.tip_search_history_list)
    protected RecyclerView searchHistoryRecyclerView;

    @BindView(R.id.tip_search_hot_list)
    protected RecyclerView searchHotRecyclerView;

    protected TipSearchAdapter historyAdapter;
    protected TipSearchAdapter hotAdapter;

    protected void setupViews() {
        // The first lambda passes only non-empty text. The handler reads the field's text again at
        // handling time and searches with it.
        presenter.subscribe(a.b(searchEditText).i(ThrottleUtil.throttle()).B(b.b())
                        .s(o -> searchEditText.getText().toString().length() != 0),
                o -> search(searchEditText.getText().toString()));

        // Keeps the clear icon in step with the field, including when onClearSearchEditText
        // empties it.
        presenter.subscribe(a.a(searchEditText).B(b.b()),
        o -> updateDeleteIcon(searchEditText.getText().toString()));
        // The lambda lets clearHistory run only when the history adapter has entries.
        presenter.subscribe(d.e.a.d.a.a(historyRemoveAll).i(ThrottleUtil.throttle()).s(o -> historyAdapter.getItemCount() != 0),
        view -> clearHistory());

        searchHistoryRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        searchHistoryRecyclerView.setItemAnimator(searchHistoryRecyclerView.getItemAnimator());
        searchHistoryRecyclerView.setAdapter(historyAdapter);
        // Both adapters report taps to this fragment, so a hot entry searches exactly like a
        // history entry. Only the history list shows delete buttons.
        historyAdapter.setListener(this);
        historyAdapter.setShowDelete(true);

        searchHotRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        searchHotRecyclerView.setItemAnimator(searchHotRecyclerView.getItemAnimator());
        searchHotRecyclerView.setAdapter(hotAdapter);
        hotAdapter.setListener(this);

        // Both lists stay empty until the presenter receives a resume event and the loaded data
        // arrives.
        presenter.refreshOnResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Emptying both adapters lets a recreated view start from empty lists until the next load.
        historyAdapter.clearHistory();
        hotAdapter.clearHistory();
        presenter.onDestroy();
    }

    protected void injectPresenter(TipSearchPresenter presenter) {
        super.setPresenter(presenter);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_tip_search;
    }

    @OnClick(R.id.tip_search_edittext_delete)
    protected void onClearSearchEditText() {
        // Also called at the end of each search, so the field is empty once the list screen opens.
        this.searchEditText.setText("");
    }

    @Override
    public void onItemAdded(String item) {
        search(item);
    }

    @Override
    public void onHistoryItemRemoved(String item) {
        // The adapter has already removed the row before this callback, so a count of zero means
        // the last entry just went.
        if (historyAdapter.getItemCount() == 0) {
            historyTitleLayout.setVisibility(View.GONE);
        }
        presenter.deleteHistoryItem(item);
    }

    @Override
    public void onItemInserted(Object item, int pos) {
        ItemNotifier.notifyInserted(this, item, pos);
    }

    private void clearHistory() {
        historyAdapter.clearHistory();
        historyTitleLayout.setVisibility(View.GONE);
        presenter.clearSearchHistory();
    }

    private void search(String text) {
        // The title is shown because the history is about to hold at least this entry.
        historyTitleLayout.setVisibility(View.VISIBLE);
        historyAdapter.addHistoryItem(text);

        Intent intent = new Intent(getContext(), TipListActivity_.class);
        intent.putExtra("arg_search_keyword", text);
        startActivity(intent);

        onClearSearchEditText();
    }

    private void updateDeleteIcon(String text) {
        if (text.length() > 0) {
            searchEditTextDelete.setVisibility(View.VISIBLE);
        } else {
            searchEditTextDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void showHistory(List<String> history) {
        // Null or empty input only hides the title. Rows already in the adapter are left as they
        // were.
        if (history == null || history.size() == 0) {
            historyTitleLayout.setVisibility(View.GONE);
        } else {
            historyTitleLayout.setVisibility(View.VISIBLE);
            historyAdapter.updateHistory(history);
        }
    }

    @Override
    public void showHotList(List<String> hotIssues) {
        // Hot entries go through the same position-by-position update as history.
        hotAdapter.updateHistory(hotIssues);
    }
}
