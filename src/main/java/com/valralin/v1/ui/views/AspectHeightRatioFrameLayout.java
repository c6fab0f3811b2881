/*
 * Frame layout whose height follows its measured width through a width:height ratio. The ratio
 * comes from XML attributes, defaulting to 4 and 3 when they are absent, or from setAspectRatio.
 */
package com.valralin.v1.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.common.LogHelper;
import com.valralin.drawable.StyleableIds;

public class AspectHeightRatioFrameLayout extends FrameLayout {

    private static final String TAG = LogHelper.tagFor(AspectHeightRatioFrameLayout.class);

    private float aspectWidth;

    private float aspectHeight;

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.AspectHeightRatioFrameLayout);
        aspectWidth = a.getFloat(StyleableIds.AspectHeightRatioFrameLayout_aspectRatioWidth, 4f);
        aspectHeight = a.getFloat(StyleableIds.AspectHeightRatioFrameLayout_aspectRatioHeight, 3f);
        a.recycle();
    }

    public AspectHeightRatioFrameLayout(Context context) {
        super(context);
    }

    public AspectHeightRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Takes effect at the next measure pass; this method does not request one.
     */
    public void setAspectRatio(float widthRatio, float heightRatio) {
        aspectWidth = widthRatio;
        aspectHeight = heightRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Ignores the incoming height spec: width 400 at 4:3 gives 400*3/4 = 300, and any fraction
        // is truncated toward zero.
        height = (int) (width * aspectHeight / aspectWidth);

        // Both dimensions are forced EXACTLY, so children measure against the computed box.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
