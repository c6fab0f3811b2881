/*
 * A vertical block of an image above a title of at most two lines; setBase rebinds both from a
 * tip, so one block can be reused across tips.
 */
package com.valralin.v1.ui.views.tip;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valralin.drawable.GlideProvider;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.model.Tip;

/**
 * One tip of the category grid: its image over its title.
 */
public class TipBlock extends LinearLayout {
    private final ImageView imageView;
    private final TextView titleView;

    public TipBlock(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        imageView = new ImageView(context);
        imageView.setId(ViewIds.row_tip_base_image);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setId(ViewIds.row_tip_base_content_subject);
        // Longer titles are cut to two lines.
        titleView.setMaxLines(2);
        addView(titleView);
    }

    /**
     * Alpha is set both ways on each call, so a block that showed a read tip at 0.5 goes back to 1
     * for an unread one.
     */
    public void setBase(Tip tip) {
        titleView.setText(tip.getTitle());
        // A read tip is dimmed.
        titleView.setAlpha(tip.isRead() ? 0.5f : 1f);
        GlideProvider.getRequestManager(getContext()).loadUrl(tip.getImageUrl()).into(imageView);
    }
}
