package app.common;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Gives a context whose resources follow the app's chosen language.
 */
public class LocaleWrapper {

    /**
     * With no language stored, the context is returned unchanged and the device locale applies.
     */
    public static Context wrap(Context context, String language) {
        if (language == null || language.length() == 0) {
            return context;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
