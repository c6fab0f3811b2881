/*
 * Shows the Your list and connects its adapter, held in presenter2, with YourListPresenter.
 * initRecyclerView must run after the recycler view is bound and presenter2 and presenter are set;
 * it then starts the load, whose result arrives in onYoursLoaded. Modify and delete events from
 * the presenter update single rows. The add row starts an activity, and its result inserts the new
 * entry just below that row.
 */
package com.valralin.v1.ui.your.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.common.LogHelper;

import com.valralin.sol_core.core.BaseFragment;
import com.valralin.sol_core.view.adapter.ItemNotifier;
import com.valralin.drawable.LayoutIds;
import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.model.Your;
import com.valralin.v1.ui.your.add.AddYourActivity_;

import java.util.List;

public class YourListFragment extends BaseFragment<YourListPresenter> implements YourListView {

    private static final String TAG = LogHelper.tagFor(YourListFragment.class);

    /**
     * Event name used to hand a chosen entry onward for its detail; it is read from the fragment
     * arguments.
     */
    protected String returnEventCode;

    protected String report;

    protected YourListAdapter presenter2;

    @BindView(R.id.manage_your_recyclerview)
    protected RecyclerView yourRecyclerView;

    public void initRecyclerView() {
        yourRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        yourRecyclerView.setItemAnimator(yourRecyclerView.getItemAnimator());
        yourRecyclerView.setHasFixedSize(true);
        yourRecyclerView.setAdapter(presenter2);

        // Set before loading so that row clicks reach this fragment.
        presenter2.setListener(this);

        presenter.loadYours(report);
    }

    @Override
    public void openYourDetail(final Your your, final ImageView avatarImageView) {
        final Intent intent = new Intent();
        intent.putExtra("key_your", your);

        // The transition bundle pairs the avatar with the name shareview_avatar and travels in the
        // intent. Below Jelly Bean, only key_your is sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Bundle optBundle = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(getActivity(), new Pair<View, String>(avatarImageView, "shareview_avatar"))
                    .toBundle();

            intent.putExtra("key_activityoption", optBundle);
        }

        // The detail is not started here; the intent is posted as an app event under
        // returnEventCode.
        presenter.handleAppEvent(returnEventCode, intent);
    }

    @Override
    public void onYourModified(final Your your) {
        presenter2.updateItem(your);
    }

    @Override
    public void onYourDeleted(final Your your) {
        presenter2.removeItem(your);
    }

    @Override
    public void onYoursLoaded(final List<Your> yours) {
        presenter2.replaceItems(yours);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_your_list;
    }

    protected void injectPresenter(YourListPresenter presenter) {
        super.setPresenter(presenter);
    }

    @Override
    public void onItemAdded(final Your item) {
        // request code 0 identifies the add-your screen result
        startActivityForResult(new Intent(getContext(), AddYourActivity_.class), 0);
    }

    protected void handleAddYourResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        // Position 1 places the new entry right after the add row at 0, and results without
        // key_your are ignored.
        if (data.hasExtra("key_your")) {
            presenter2.insertItem(data.getParcelableExtra("key_your"), 1);
        }
    }

    @Override
    public void onItemInserted(Object item, int position) {
        ItemNotifier.notifyInserted(this, item, position);
    }

}
