package lib.common.core;

import sol.lib.core.R;

/**
 * Common string resource ids, as the generated R holds them.
 */
public final class CommonStringIds {
    public static final int cancel = R.string.cancel;
    public static final int confirm = R.string.confirm;

    private CommonStringIds() {
    }
}
