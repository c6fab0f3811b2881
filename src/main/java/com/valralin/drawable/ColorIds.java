package com.valralin.drawable;

/**
 * Colour resource ids, as the generated R holds them.
 */
public final class ColorIds {
    public static final int bg_base = R.color.bg_base;

    private ColorIds() {
    }
}
