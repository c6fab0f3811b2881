/*
 * Holds only named int constants, with no methods or state.
 */
package com.valralin.drawable;

/**
 * Every field is public static final with a constant initializer, so javac copies these values
 * into the classes that read them. Changing a value here has no effect on those classes until they
 * are compiled again.
 */
public final class AnimRes {
    /**
     * This is the lowest value. Each later field is one more than the field above it, up to
     * 2130837530, so the 27 names map to 27 distinct values.
     */
    public static final int appbar_elevated_0 = 2130837504;
    public static final int appbar_elevated_4 = 2130837505;
    public static final int design_appbar_state_list_animator = 2130837506;
    public static final int design_fab_hide_motion_spec = 2130837507;
    public static final int design_fab_show_motion_spec = 2130837508;
    public static final int fragment_close_enter = 2130837509;
    public static final int fragment_close_exit = 2130837510;
    public static final int fragment_fade_enter = 2130837511;
    public static final int fragment_fade_exit = 2130837512;
    public static final int fragment_open_enter = 2130837513;
    public static final int fragment_open_exit = 2130837514;
    public static final int indicator_animator = 2130837515;
    public static final int indicator_animator_reverse = 2130837516;
    public static final int mtrl_btn_state_list_anim = 2130837517;
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837518;
    public static final int mtrl_card_state_list_anim = 2130837519;
    public static final int mtrl_chip_state_list_anim = 2130837520;
    public static final int mtrl_extended_fab_change_size_motion_spec = 2130837521;
    public static final int mtrl_extended_fab_hide_motion_spec = 2130837522;
    public static final int mtrl_extended_fab_show_motion_spec = 2130837523;
    public static final int mtrl_extended_fab_state_list_animator = 2130837524;
    public static final int mtrl_fab_hide_motion_spec = 2130837525;
    public static final int mtrl_fab_show_motion_spec = 2130837526;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837527;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837528;
    public static final int transition_fade_in = 2130837529;
    public static final int transition_no_anim = 2130837530;
}
