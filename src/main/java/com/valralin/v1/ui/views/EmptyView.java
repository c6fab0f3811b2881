/*
 * Placeholder layout for empty screens, stacking an optional icon above an optional description.
 * The constructor reads the icon resource, size and description from XML attributes. It feeds them
 * to setImageIconResource and setEmptyDescription, which are also public for later calls.
 */
package com.valralin.v1.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.LocaleHelper;
import app.common.LogHelper;
import com.bumptech.glide.s.d_2;
import com.valralin.drawable.GlideProvider;
import com.valralin.drawable.StyleResources;
import com.valralin.drawable.StyleableIds;
import com.valralin.sol_core.view.BaseTextView;
import com.valralin.v1.share.DensityUtil;

public class EmptyView extends LinearLayout {

    private ImageView iconView;

    private static final String TAG = LogHelper.tagFor(EmptyView.class);

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The 48dp bottom padding shifts the centred content upward.
        setPadding(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                48, getResources().getDisplayMetrics()));

        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.EmptyView);

        int iconSrc = a.getResourceId(StyleableIds.EmptyView_empty_icon_src, 0);
        // Missing width or height attributes default to 0, which gives a zero-size icon slot.
        float iconWidth = a.getDimension(StyleableIds.EmptyView_empty_icon_width, 0);
        float iconHeight = a.getDimension(StyleableIds.EmptyView_empty_icon_height, 0);
        String description = a.getString(StyleableIds.EmptyView_empty_description);

        a.recycle();

        if (iconView == null) {
            iconView = new ImageView(getContext());
            iconView.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams((int) iconWidth, (int) iconHeight);
            params.bottomMargin = (int) DensityUtil.dpToPx(getContext(), 23);
            // The icon view is added first in every case, even with no icon source, so the
            // description sits below it after a 23dp gap.
            addView(iconView, params);
        }

        if (iconSrc != 0) {
            setImageIconResource(iconSrc);
        }

        if (description != null) {
            setEmptyDescription(description);
        }
    }

    /**
     * Each call adds another centred text view instead of replacing the previous one; null is
     * ignored.
     */
    public void setEmptyDescription(String description) {
        if (description == null) {
            return;
        }
        TextView descriptionView =
                new BaseTextView(getContext(), null, StyleResources.font_13_c1c1c1, "NanumBarunGothic.otf");
        // The description is parsed as HTML, so markup in the attribute or argument is rendered.
        descriptionView.setText(Html.fromHtml(description));
        descriptionView.setGravity(Gravity.CENTER);
        addView(descriptionView);
    }

    public void setImageIconResource(int resId) {
        GlideProvider.getRequestManager(getContext()).loadResourceId(resId)
                .signature(new d_2(Uri.parse(LocaleHelper.getBaseUrl(getContext())).getHost()))
                .applyPreset()
                .into(iconView);
    }
}
