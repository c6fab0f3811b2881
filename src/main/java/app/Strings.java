package app;

import com.valralin.soljr.R;

/**
 * String resource ids of the app's dialogs, as the generated R holds them.
 */
public final class Strings {
    public static final int cancel = R.string.cancel;
    public static final int confirm = R.string.confirm;
    public static final int err_connection_internet = R.string.err_connection_internet;
    public static final int err_known = R.string.err_known;
    public static final int err_unknown = R.string.err_unknown;
    public static final int err_unknown_unknown = R.string.err_unknown_unknown;
    public static final int support_email = R.string.support_email;

    private Strings() {
    }
}
