package com.valralin.drawable;

/**
 * Colour resource ids, as the generated R holds them.
 */
public final class Color2 {
    public static final int bg_base = R.color.bg_base;

    private Color2() {
    }
}
