package lib.common.base.util;

import app.common.LogHelper;

/**
 * The core's name for LogHelper: the same tags and the same (disabled) log calls.
 */
public class Logger extends LogHelper {

    public static String makeTag(Class cls) {
        return tagFor(cls);
    }

    public static void log(String tag, String msg) {
        logDebug(tag, msg);
    }
}
