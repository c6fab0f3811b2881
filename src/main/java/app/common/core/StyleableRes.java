package app.common.core;

import sol.lib.core.R;

/**
 * Attribute sets read by the font helpers and their indexes, as the generated R holds them.
 */
public final class StyleableRes {
    public static final int[] TextView = R.styleable.TextView;
    public static final int TextView_assetFont = R.styleable.TextView_assetFont;

    private StyleableRes() {
    }
}
