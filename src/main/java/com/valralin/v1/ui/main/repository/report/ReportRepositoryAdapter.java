/*
 * List adapter for saved reports, with a select mode driven by the activity. Each bound row shows
 * the description, the local creation date with an optional nickname, and a type icon loaded by
 * URL. Outside select mode, a row tap asks the listener to open the report. In select mode, a tap
 * toggles the item's select flag, adjusts selectedCount and passes the new count to
 * listener.scrollTo. setSelectMode and those tap handlers share selectedCount and the items'
 * flags, and getSelectedIds reads the flags back.
 */
package com.valralin.v1.ui.main.repository.report;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.LocaleHelper;
import app.common.LogHelper;
import app.api.ImageLoader;

import com.valralin.sol_core.view.adapter.BaseListAdapter;
import com.valralin.drawable.R;
import com.valralin.v1.model.ReportRepository;
import com.valralin.v1.share.DateUtils;
import com.valralin.v1.ui.main.list.ItemListView;
import com.valralin.v1.ui.views.EllipsisNewTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ReportRepositoryAdapter extends BaseListAdapter<ItemListView, ReportRepository> {

    /**
     * Set by the builder subclass after construction. Both binding and row inflation read it, and
     * inflation needs it to be an Activity.
     */
    protected Context context;
    /**
     * Number of flagged items. Row taps raise and lower it, and it is reset to 0 when select mode
     * ends.
     */
    private int selectedCount;
    private boolean selectMode = false;

    static {
        LogHelper.tagFor(ReportRepositoryAdapter.class);
    }

    public ReportRepositoryAdapter() {
        super(new ArrayList<>());
    }

    /**
     * Collects the ids of the selected items: [a*, b*, c] returns [a, b]. The items stay until the
     * delete succeeds and the list is loaded again.
     */
    public List<String> getSelectedIds() {
        List<String> ids = new ArrayList<>();

        for (int i = 0; i < getItemCount(); i++) {

            if (getItem(i).isSelect()) {
                ids.add(getItem(i).getId());
            }

        }

        return ids;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Turning the mode off clears every flag and the count; turning it on leaves the flags as they
     * are. Every row is rebound so the check boxes appear or vanish at once.
     */
    public void setSelectMode(boolean selectMode) {

        this.selectMode = selectMode;

        if (!selectMode) {
            selectedCount = 0;

            for (int i = 0; i < getItemCount(); i++) {
                getItem(i).setSelect(false);
            }
        }

        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ItemViewHolder h = (ItemViewHolder) holder;
        final ReportRepository item = getItem(position);

        // Rows are recycled, so the normal tap handler and the unselected look are set first on
        // every bind. Otherwise a reused view would keep the previous row's state.
        h.wrapper.setOnClickListener(view -> listener.openReport(item));
        h.wrapper.setSelected(false);
        h.radio.setSelected(false);

        // edit mode
        if (isSelectMode()) {
            h.wrapper.setSelected(item.isSelect());
            h.radio.setSelected(item.isSelect());

            // Example: with 2 rows selected, tapping an unselected row flips its flag to true,
            // rebinds that row, raises the count to 3 and calls scrollTo(3). getAdapterPosition is
            // read at tap time because the position captured at bind time may have shifted since.
            h.wrapper.setOnClickListener(v -> {
                item.setSelect(!item.isSelect());
                notifyItemChanged(h.getAdapterPosition());

                if (item.isSelect()) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }

                listener.scrollTo(selectedCount);
            });

            h.radio.setVisibility(View.VISIBLE);
        } else {
            h.radio.setVisibility(View.GONE);
        }

        h.subject.setText(item.getDescription());
        h.subject.setEllipsisNew(!item.isRead());

        h.date.setText(DateUtils.formatLocalDate(context, item.getCreateTimeMillis()));

        // The nickname is appended to the date text only when present, formatted through
        // report_repository_date.
        if (item.getYourNickname() != null)
            h.date.append(context.getString(R.string.report_repository_date, item.getYourNickname()));

        ImageLoader.ImageRequestBuilder requestBuilder = new ImageLoader.ImageRequestBuilder();

        requestBuilder.setContext(context);

        requestBuilder.setView(h.icon);
        // The icon is chosen by type: a type of "Daily" gives the base URL +
        // "/images/report_repository/daily.png". Locale.ROOT makes the lowercasing the same under
        // every device language.
        requestBuilder.setUrl(LocaleHelper.getBaseUrl(context) + "/images/report_repository/" + item.getType().toLowerCase(Locale.ROOT) + ".png");

        requestBuilder.build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent to get its layout params but is not attached,
        // since RecyclerView attaches rows itself.
        return new ItemViewHolder(((Activity) context).getLayoutInflater().inflate(R.layout.row_repository, parent, false));
    }

    /**
     * Holds the row's views, found once at creation, so that binding does not search the view tree
     * again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout wrapper;

        CheckBox radio;

        EllipsisNewTextView subject;
        TextView date;

        ImageView icon;

        public ItemViewHolder(View v) {
            super(v);

            wrapper = (RelativeLayout) v.findViewById(R.id.row_repository_wrapper);

            radio = (CheckBox) v.findViewById(R.id.row_repository_radio);

            LinearLayout titleWrapper = (LinearLayout) v.findViewById(R.id.row_repository_subject_wrapper);

            subject = (EllipsisNewTextView) v.findViewById(R.id.row_repository_subject);
            date = (TextView) v.findViewById(R.id.row_repository_date);

            icon = (ImageView) v.findViewById(R.id.row_repository_icon);
        }
    }
}
