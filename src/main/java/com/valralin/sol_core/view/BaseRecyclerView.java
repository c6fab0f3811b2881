/*
 * RecyclerView with two extras. It swaps visibility with an empty view when its adapter reports
 * changes, inserts or removals. It also asks a listener for more data when scrolling nears the end
 * of a linear list. The load-more listener sets loading before calling onRefresh, and the owner
 * must call setLoading(false) once the data arrives, or no further request is made.
 */
package com.valralin.sol_core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valralin.sol_core.view.adapter.DataRefreshListener;

import lib.common.base.util.Logger;

public class BaseRecyclerView<V extends DataRefreshListener> extends RecyclerView {

    static {
        Logger.makeTag(BaseRecyclerView.class);
    }

    /**
     * Number of items that may remain past the last visible one before a load is requested; 3
     * until setLoadMoreListener replaces it.
     */
    private int loadMoreThreshold = 3;

    private V loadMoreListener;

    /**
     * Set by the scroll listener before each request and cleared only through setLoading, so at
     * most one request is pending at a time.
     */
    private boolean loading;

    private View emptyView;

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyLayoutManager(LinearLayoutManager layoutManager) {
        // Null gets a vertical LinearLayoutManager built from this view's context.
        setLayoutManager(layoutManager == null ? new LinearLayoutManager(getContext()) : layoutManager);
    }

    /**
     * Needs a LinearLayoutManager already set; otherwise it returns without storing anything. Each
     * successful call adds another scroll listener, and all of them read the same listener and
     * threshold fields.
     */
    public void setLoadMoreListener(V loadMoreListener, int threshold) {
        if (!(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }

        this.loadMoreListener = loadMoreListener;
        loadMoreThreshold = threshold;

        addOnScrollListener(new LoadMoreScrollListener((LinearLayoutManager)getLayoutManager()));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Moves the observer from the old adapter to the new one, so a replaced adapter no longer
        // toggles the empty view, then applies the empty state for the new adapter at once.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        updateEmptyState();
    }

    final private AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyState();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            updateEmptyState();
        }
    };

    /**
     * Does not refresh visibility itself; the next setAdapter or adapter change does.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * Does nothing until both an empty view and an adapter exist. After that, exactly one of the
     * two views is visible: zero items shows the empty view and hides the list.
     */
    private void updateEmptyState() {
        if (emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible =
                    getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    public class LoadMoreScrollListener extends OnScrollListener {


        private LinearLayoutManager layoutManager;

        public LoadMoreScrollListener(LinearLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (loading) return;
            if (layoutManager == null) return;
            if (loadMoreListener == null) return;

            // Example: 20 items with threshold 3 gives a limit of 20 - 1 - 3 = 16, so a load
            // starts once position 16 is visible. With no items the position is -1, which is not
            // below -4, so an empty list also requests a load when scrolled.
            int lastItemPosition = layoutManager.findLastVisibleItemPosition();

            // request more items only once the last visible item is within the threshold of the end
            if (lastItemPosition < ((layoutManager.getItemCount() - 1) - loadMoreThreshold)) {
                return;
            }

            if (!loading && loadMoreListener != null) {
                loading = true;
                loadMoreListener.onRefresh();
            }

        }

    }

    /**
     * Pass false after new data arrives to allow the next request; true blocks requests.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

}
