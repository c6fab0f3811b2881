/*
 * Copies of the core library's R drawable ids: the loading indicator background, the toast
 * background and five loading indicator icons numbered 1 to 5.
 */
package lib.common.base;

import sol.lib.core.R;

/**
 * Drawable resource ids of the core views, as the generated R holds them.
 */
public final class Drawables {
    public static final int bg_loading_indicator = R.drawable.bg_loading_indicator;
    public static final int bg_toast = R.drawable.bg_toast;
    /**
     * Each icon id is copied from the R field of the same name.
     */
    public static final int icon_loading_indicator_1 = R.drawable.icon_loading_indicator_1;
    public static final int icon_loading_indicator_2 = R.drawable.icon_loading_indicator_2;
    public static final int icon_loading_indicator_3 = R.drawable.icon_loading_indicator_3;
    public static final int icon_loading_indicator_4 = R.drawable.icon_loading_indicator_4;
    public static final int icon_loading_indicator_5 = R.drawable.icon_loading_indicator_5;

    private Drawables() {
    }
}
