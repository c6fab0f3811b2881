package com.valralin.v1.ui.views.radiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Radio choices laid out in several rows, one horizontal RadioGroup per row, that act as one
 * group: checking a button in one row clears the others.
 */
public class MultilineRadioGroup extends LinearLayout {
    private final List<RadioGroup> rows = new ArrayList<>();

    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener;

    private int checkedId = -1;

    private boolean clearing;

    public MultilineRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public MultilineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Builds one row for each inner array. Each button takes the item's view id and label; the
     * button with checkedId is checked, -1 checks none.
     */
    public void setItems(RadioGroupItem[][] items, int checkedId) {
        removeAllViews();
        rows.clear();
        this.checkedId = -1;

        for (RadioGroupItem[] rowItems : items) {
            RadioGroup row = new RadioGroup(getContext());
            row.setOrientation(HORIZONTAL);
            for (RadioGroupItem item : rowItems) {
                RadioButton button = new RadioButton(getContext());
                button.setId(item.getId());
                button.setText(item.getStringId());
                row.addView(button, new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            row.setOnCheckedChangeListener(this::onRowCheckedChanged);
            rows.add(row);
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        if (checkedId != -1) check(checkedId);
    }

    public void setRelationTypes(RadioGroupItem[][] relationTypes, int checkedId) {
        setItems(relationTypes, checkedId);
    }

    public void setOnCheckedChange(RadioGroup.OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    /**
     * The id of the checked button, or -1 when none is checked.
     */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void checkItem(int id) {
        check(id);
    }

    public void checkRelationType(int id) {
        check(id);
    }

    private void check(int id) {
        for (RadioGroup row : rows) {
            if (row.findViewById(id) != null) {
                row.check(id);
                return;
            }
        }
    }

    private void onRowCheckedChanged(RadioGroup group, int id) {
        // Clearing the other rows calls back here with -1; those calls are not a user's choice.
        if (clearing || id == -1) return;

        clearing = true;
        for (RadioGroup row : rows) {
            if (row != group) row.clearCheck();
        }
        clearing = false;

        if (id == checkedId) return;
        checkedId = id;
        if (onCheckedChangeListener != null) onCheckedChangeListener.onCheckedChanged(group, id);
    }
}
