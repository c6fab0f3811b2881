/*
 * Builds prefixed log tags and holds the logging entry points, which have empty bodies.
 */
package app.common;

public class LogHelper {
	private static final String tagPrefix = "sol_";

	private static final int prefixLength = tagPrefix.length();

	public LogHelper() {
	}

	public static String tagFor(Class cls) {
		return buildTag(cls.getSimpleName());
	}

	public static String buildTag(String tag) {
		// 23 caps the total tag length, so names longer than 19 characters are cut to 18. A
		// 25-character name gives "sol_" plus 18 characters, 22 in total, while "DialogHelper"
		// stays whole.
		if (tag.length() > 23 - prefixLength) {
			return tagPrefix + tag.substring(0, 23 - prefixLength - 1);
		} else {
			return tagPrefix + tag;
		}
	}

	// Logging is disabled in this build.
	public static void logDebug(String tag, String msg) {
	}

	public static void logError(String tag, String msg, Throwable t) {
	}

	public static void logWarning(String tag, String msg) {
	}
}
