/*
 * Copies style and theme ids from this package's R. A caller hands one to a theme or
 * text-appearance call, which applies that style's attributes.
 */
package com.valralin.drawable;

/**
 * Style and theme resource ids, as the generated R holds them.
 */
public final class StyleResources {
    public static final int SOLTheme_NoActionBar_Transparent = R.style.SOLTheme_NoActionBar_Transparent;
    public static final int SOLTheme_PopupOverlay = R.style.SOLTheme_PopupOverlay;
    public static final int font_13_c1c1c1 = R.style.font_13_c1c1c1;
    public static final int font_17_2e2e33 = R.style.font_17_2e2e33;
    public static final int font_20_2e2e33 = R.style.font_20_2e2e33;
    public static final int font_27_2e2e33 = R.style.font_27_2e2e33;

    /**
     * Never instantiated; only the constants are used.
     */
    private StyleResources() {
    }
}
