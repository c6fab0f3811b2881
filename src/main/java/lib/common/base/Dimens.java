package lib.common.base;

import sol.lib.core.R;

/**
 * Dimension resource ids of the core views, as the generated R holds them.
 */
public final class Dimens {
    public static final int default_appbar_elevation = R.dimen.default_appbar_elevation;

    private Dimens() {
    }
}
