/*
 * Pairs each custom view's attribute array with the positions of its attributes in it, for reading
 * an inflated view's settings through a TypedArray.
 */
package com.valralin.drawable;

/**
 * Attribute sets of the custom views and their indexes, as the generated R holds them.
 */
public final class StyleableIds {
    /**
     * Copies R's reference, not the array, so both names share one array. Writing an element
     * through either name changes it for both.
     */
    public static final int[] AspectHeightRatioFrameLayout = R.styleable.AspectHeightRatioFrameLayout;
    public static final int AspectHeightRatioFrameLayout_aspectRatioHeight = R.styleable.AspectHeightRatioFrameLayout_aspectRatioHeight;
    public static final int AspectHeightRatioFrameLayout_aspectRatioWidth = R.styleable.AspectHeightRatioFrameLayout_aspectRatioWidth;
    public static final int[] EmptyView = R.styleable.EmptyView;
    public static final int EmptyView_empty_description = R.styleable.EmptyView_empty_description;
    public static final int EmptyView_empty_icon_height = R.styleable.EmptyView_empty_icon_height;
    public static final int EmptyView_empty_icon_src = R.styleable.EmptyView_empty_icon_src;
    public static final int EmptyView_empty_icon_width = R.styleable.EmptyView_empty_icon_width;

    private StyleableIds() {
    }
}
