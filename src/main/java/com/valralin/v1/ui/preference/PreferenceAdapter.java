/*
 * ArrayAdapter for one preference section's rows. getView reuses a recycled row or inflates
 * row_preference, then sets every part of it from the item's subtype (icon, subject, description)
 * and its flags (badge, toggle state).
 */
package com.valralin.v1.ui.preference;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.valralin.drawable.R;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.model.Preference;

import app.common.LogHelper;

import java.util.List;

/**
 * Rows of one preference section: icon, subject, the new-item badge, an optional description and,
 * for TOGGLE rows, the check box.
 */
public class PreferenceAdapter extends ArrayAdapter<Preference> {

    static {
        LogHelper.tagFor(PreferenceAdapter.class);
    }

    public PreferenceAdapter(Context context, List<Preference> items) {
        // The 0 layout resource is never inflated, because getView inflates row_preference itself.
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view still shows another row's state, so every part below is set on each call
        // and nothing is left as it was.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.row_preference, parent, false);
        Preference item = getItem(position);
        Preference.SubType subType = item.getSubType();

        ((ImageView) view.findViewById(ViewIds.row_preference_icon)).setImageResource(subType.getIconRsc());
        ((TextView) view.findViewById(ViewIds.row_preference_subject)).setText(subType.getSubjectRsc());
        view.findViewById(ViewIds.row_preference_noticircle).setVisibility(item.isShowNewIcon() ? View.VISIBLE : View.GONE);

        // A description id of -1 names no resource, so the text stays empty.
        TextView description = view.findViewById(ViewIds.row_preference_description);
        if (subType.getDescriptionRsc() == -1) {
            description.setText(null);
        } else {
            description.setText(subType.getDescriptionRsc());
        }

        CheckBox checkBox = view.findViewById(ViewIds.row_preference_checkbox);
        // Non-toggle rows hide the box and also uncheck it, so a recycled view cannot carry a tick
        // into a toggle row that is not ticked.
        boolean isToggle = Preference.ViewType.TOGGLE.equals(item.getViewType());
        checkBox.setVisibility(isToggle ? View.VISIBLE : View.GONE);
        checkBox.setChecked(isToggle && item.isCheck());
        return view;
    }
}
