package app.common.core;

import sol.lib.core.R;

/**
 * String resource ids read by the font helpers, as the generated R holds them.
 */
public final class StringRes {
    public static final int app_default_font = R.string.app_default_font;
    public static final int assets_path = R.string.assets_path;

    private StringRes() {
    }
}
