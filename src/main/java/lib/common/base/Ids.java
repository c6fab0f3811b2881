package lib.common.base;

import sol.lib.core.R;

/**
 * View ids the core views set and look up, as the generated R holds them.
 */
public final class Ids {
    public static final int toast_message_view = R.id.toast_message_view;

    private Ids() {
    }
}
