/*
 * Text view that can end its text with a NEW badge drawn as an image. setEllipsisNew appends "
 * NEW" and covers the last three characters with the badge image. After layout, it shortens the
 * text when the second line is ellipsized and adds the tip ellipsis before the badge.
 */
package com.valralin.v1.ui.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.valralin.drawable.DimenIds;
import com.valralin.drawable.DrawableIds;
import com.valralin.drawable.StringIds;
import com.valralin.sol_core.view.BaseTextView;
import com.valralin.v1.image.span.FixedSizeImageSpan;

public class EllipsisNewTextView extends BaseTextView {

    public EllipsisNewTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private SpannableStringBuilder buildTextWithNewBadge(String text) {
        int iconWidth = (int) getContext().getResources().getDimension(DimenIds.w_tip_new_icon);
        int iconHeight = (int) getContext().getResources().getDimension(DimenIds.h_tip_new_icon);

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The span covers only the final three characters, so the space before them stays as plain
        // text.
        builder.setSpan(new FixedSizeImageSpan(getContext(), DrawableIds.icon_report_new, iconWidth, iconHeight),
                text.length() - 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public void setEllipsisNew(boolean isEllipsisNew) {
        if (!isEllipsisNew) {
            return;
        }

        setText(buildTextWithNewBadge(getText().toString() + " NEW"));
        // Posted because getLayout is null until the view has been laid out; it checks the
        // ellipsis count of line index 1, the second line.
        post(() -> {
            if (getLayout() == null) {
                return;
            }
            int ellipsisCount = getLayout().getEllipsisCount(1);

            if (ellipsisCount > 0) {
                String tipEllipsis = getContext().getString(StringIds.tip_ellipsis);
                // Cuts the hidden count plus the badge and ellipsis lengths. A 30-character text
                // with 5 hidden and an ellipsis string of length L keeps 30-5-4-L characters, then
                // appends the ellipsis and " NEW".
                setText(buildTextWithNewBadge(
                        getText().toString()
                                .substring(0, getText().length() - ellipsisCount - " NEW".length() - tipEllipsis.length())
                                + getContext().getString(StringIds.tip_ellipsis) + " NEW"));
            }
        });
    }
}
