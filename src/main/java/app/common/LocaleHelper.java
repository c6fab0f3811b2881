/*
 * Reads and writes the app's language choices in shared preferences through PrefHelper. From the
 * stored local language it derives the server base URL and a localized Context.
 */
package app.common;

import android.content.Context;

import java.util.Locale;

public class LocaleHelper {
	private static final String tag = LogHelper.tagFor(LocaleHelper.class);

	public LocaleHelper() {
	}

    public static Context localizedContext(Context context) {
        // Uses the stored local language, which is null until setLocalLanguage has been called.
        return LocaleWrapper.wrap(context, getLocalLanguage(context));
    }

	public static String getBaseUrl(Context context) {
		// The system property sol.baseUrl, when set, points the app at another server (e.g. a local one).
		if (System.getProperty("sol.baseUrl") != null) return System.getProperty("sol.baseUrl");
		String baseUrl = "https://api-jp.service.example";
		// Any stored value other than "ja", including no value at all, selects the kr host.
		if (!isJapanese(context)) {
			baseUrl = "https://api-kr.service.example";
		}

		return baseUrl;
	}

	public static String getDefaultLanguage(Context context) {
		// This key is separate from "local_language", and clearDefaultLanguage removes only this
		// one.
		return PrefHelper.getString2(context, "pref_default_language");
	}

	public static String getLocalLanguage(Context context) {
		return PrefHelper.getString2(context, "local_language");
	}

	public static boolean isJapanese(Context context) {
		return Locale.JAPAN.getLanguage().equals(getLocalLanguage(context));
	}

	public static void clearDefaultLanguage(Context context) {
		PrefHelper.remove2(context, "pref_default_language");
	}

	public static void setLocalLanguage(Context context, String language) {
		PrefHelper.putString2(context, "local_language", language);
	}
}
