/*
 * A vertical stack of header text, center-cropped image and title, added in that order in the
 * constructor; setHeader fills all three from one tip, the header from getHeader and the others as
 * TipBlock does, but without read dimming.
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
 * Head of the tip category list: the category header over the top tip's image and title.
 */
public class TopBlock extends LinearLayout {
    private final TextView headerView;
    private final ImageView imageView;
    private final TextView titleView;

    public TopBlock(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        headerView = new TextView(context);
        headerView.setId(ViewIds.row_tip_header_text_layout);
        addView(headerView);

        imageView = new ImageView(context);
        imageView.setId(ViewIds.row_tip_header_image);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        addView(titleView);
    }

    /**
     * Each call replaces both texts and starts a new load of the tip's image URL into the image,
     * so the block can be rebound to another tip.
     */
    public void setHeader(Tip tip) {
        headerView.setText(tip.getHeader());
        titleView.setText(tip.getTitle());
        GlideProvider.getRequestManager(getContext()).loadUrl(tip.getImageUrl()).into(imageView);
    }
}
