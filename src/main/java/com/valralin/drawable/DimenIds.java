/*
 * Each constant is read from this package's R when the class first loads. A caller hands the int
 * to a resource lookup, which resolves it to a size for the current configuration.
 */
package com.valralin.drawable;

/**
 * Dimension resource ids, as the generated R holds them.
 */
public final class DimenIds {
    public static final int default_appbar_elevation = R.dimen.default_appbar_elevation;
    public static final int h_tip_new_icon = R.dimen.h_tip_new_icon;
    public static final int mar_b_tutorial_description1 = R.dimen.mar_b_tutorial_description1;
    public static final int mar_b_tutorial_description2 = R.dimen.mar_b_tutorial_description2;
    public static final int offset_tb_base_recycler = R.dimen.offset_tb_base_recycler;
    public static final int pad_b_main_recyclerview = R.dimen.pad_b_main_recyclerview;
    public static final int rad_main_card = R.dimen.rad_main_card;
    public static final int w_tip_new_icon = R.dimen.w_tip_new_icon;

    /**
     * The private constructor keeps the class from being instantiated, so it is only a holder of
     * constants.
     */
    private DimenIds() {
    }
}
