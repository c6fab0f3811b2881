/*
 * A frame sized by the ratio chosen at construction that holds one center-cropped image filling
 * it; setBanner only starts a load of the tip's image URL through GlideProvider's request manager,
 * so a block can be rebound to another tip.
 */
package com.valralin.v1.ui.views.tip;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valralin.drawable.GlideProvider;
import com.valralin.drawable.ViewIds;
import com.valralin.v1.model.Tip;
import com.valralin.v1.ui.views.AspectHeightRatioFrameLayout;

/**
 * Full-width banner image of a series, report or banner item. A large banner is 2:1, a small one
 * 4:1.
 */
public class BannerBlock extends AspectHeightRatioFrameLayout {
    private final ImageView imageView;

    public BannerBlock(Context context, Tip.ImageType imageType) {
        super(context);
        // Any image type but large, null included, gives 4:1, since equals is called on the
        // constant.
        setAspectRatio(Tip.ImageType.large.equals(imageType) ? 2f : 4f, 1f);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        imageView = new ImageView(context);
        imageView.setId(ViewIds.row_tip_banner_image);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBanner(Tip tip) {
        GlideProvider.getRequestManager(getContext()).loadUrl(tip.getImageUrl()).into(imageView);
    }
}
