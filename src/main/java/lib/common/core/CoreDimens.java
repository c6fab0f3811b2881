package lib.common.core;

import sol.lib.core.R;

/**
 * Dimension resource ids of the core views, as the generated R holds them.
 */
public final class CoreDimens {
    public static final int default_appbar_elevation = R.dimen.default_appbar_elevation;

    private CoreDimens() {
    }
}
