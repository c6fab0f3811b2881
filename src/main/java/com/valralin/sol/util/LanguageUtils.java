/*
 * Keeps the user's language under the "local_language" preference and derives the API base URL
 * from it; only Japanese and Korean are recognised.
 */
package com.valralin.sol.util;

import android.content.Context;

import java.util.Locale;

import app.common.LocaleHelper;
import app.common.LogHelper;

/**
 * 일본 및 한국에 대한 언어 설정을 다룬다.
 */
public class LanguageUtils {
    private static final String TAG = LogHelper.tagFor(LanguageUtils.class);

    public static Context applyLocale(Context currentContext){
        return LocaleHelper.localizedContext(currentContext);
    }

    public static String getApiBaseUrl(Context context){
        // The system property sol.baseUrl, when set, points the app at another server (e.g. a local one).
        if (System.getProperty("sol.baseUrl") != null) return System.getProperty("sol.baseUrl");
        // Only a saved "ja" selects the Japanese host; no saved language, or any other value,
        // gives the Korean one.
        return isJapanese(context) ? "https://api-ja.example" :
                "https://api-ko.example";
    }

    public static String getSavedLanguage(Context context){
        return PrefsUtils.getStringValue(context, "local_language");
    }

    public static boolean hasSavedLanguage(Context context) {
        return getSavedLanguage(context) != null;
    }

    public static boolean isJapanese(Context context) {
        return Locale.JAPAN.getLanguage().equals(getSavedLanguage(context));
    }

    private static boolean isSupportedLanguage(String langCode) {
        return Locale.JAPAN.getLanguage().equals(langCode)
                || Locale.KOREA.getLanguage().equals(langCode);
    }

    private static void clearSavedLanguage(Context context) {
        PrefsUtils.removeKey(context, "local_language");
    }

    public static void initLanguage(Context context) {
        // 저장된 사용자가 있으면 언어 설정을 그대로 둔다.
        if (PrefsUtils.hasKey(context, "local_user")) {
            return;
        }

        // Otherwise the device language is saved when it is "ja" or "ko"; any other language
        // removes the saved value, which makes isJapanese false and the Korean host the default.
        if (isSupportedLanguage(Locale.getDefault().getLanguage())) {
            saveLanguage(context, Locale.getDefault().getLanguage());
        } else {
            clearSavedLanguage(context);
        }
    }

    public static void saveLanguage(Context context, String value){
        PrefsUtils.putValue(context, "local_language", value);
    }
}
