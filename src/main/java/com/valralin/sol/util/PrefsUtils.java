/*
 * Wraps one private preferences file, "sol_pref", opened from the application context; each write
 * uses commit, so it finishes before the method returns. migratePrefs moves the language from
 * LocaleHelper, and the "pref_user" value, into the keys the rest of the app reads.
 */
package com.valralin.sol.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.common.LocaleHelper;

/**
 * 범용 Prefs Utils Class
 */
public class PrefsUtils {

    private static final String PREF_NAME = "sol_pref";

    public static void clearAll(Context context) {
        getPrefs(context)
                .edit()
                .clear()
                .commit();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getApplicationContext()
                .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean hasKey(Context context, String key) {
        return getPrefs(context).contains(key);
    }

    public static String getStringValue(Context context, String key){
        return getPrefs(context).getString(key, null);
    }

    public static void removeKey(Context context, String key) {
        getPrefs(context)
                .edit()
                .remove(key)
                .commit();
    }

    /**
     * Booleans are stored as booleans and every other value is cast to String, so an Integer or
     * any other type throws ClassCastException.
     */
    public static void putValue(Context context, String key, Object object) {
        if (object instanceof Boolean) {
            getPrefs(context)
                    .edit()
                    .putBoolean(key, (Boolean) object)
                    .commit();
        } else {
            getPrefs(context)
                    .edit()
                    .putString(key, (String) object)
                    .commit();
        }
    }

    //-------------------------------
    // Migrate Zone
    //-------------------------------
    public static void migratePrefs(Context context) {
        // Each source is cleared once it is copied, so a second run changes nothing.
        // LanguageUtils.initLanguage keeps the language only when "local_user" exists, so running
        // this before it lets a migrated user keep the migrated language.
        String language = LocaleHelper.getDefaultLanguage(context);
        if (!TextUtils.isEmpty(language)) {
            LanguageUtils.saveLanguage(context, language);
            LocaleHelper.clearDefaultLanguage(context);
        }

        String pref = getStringValue(context, "pref_user");
        if (!TextUtils.isEmpty(pref)) {
            putValue(context, "local_user", pref);
            removeKey(context, "pref_user");
        }
    }
}
