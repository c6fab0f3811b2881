/*
 * Wraps a single SharedPreferences file, "sol_pref", opened from the application context, so every
 * key these helpers read or write lives in one shared store.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefHelper {

	private static SharedPreferences getPrefs(Context context) {
		// Mode 0 is MODE_PRIVATE.
		return context.getApplicationContext().getSharedPreferences("sol_pref", 0);
	}

	public static boolean getBoolean2(Context context, String key) {
		// A missing key reads as false here and as null in getString2.
		return getPrefs(context).getBoolean(key, false);
	}

	public static String getString2(Context context, String key) {
		return getPrefs(context).getString(key, null);
	}

	public static void remove2(Context context, String key) {
		// commit writes synchronously on the calling thread, and its success flag is dropped. The
		// other writers behave the same way.
		getPrefs(context).edit().remove(key).commit();
	}

	public static void clearAll(Context context) {
		// Removes every key, including the language keys that LocaleHelper stores.
		getPrefs(context).edit().clear().commit();
	}

	public static void putBoolean2(Context context, String key, boolean value) {
		getPrefs(context).edit().putBoolean(key, value).commit();
	}

	public static void putString2(Context context, String key, String value) {
		getPrefs(context).edit().putString(key, value).commit();
	}

}
