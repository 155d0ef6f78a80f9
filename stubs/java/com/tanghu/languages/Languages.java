/*
 * Stand-in for com.tanghu.languages.Languages (not served): the app's language. The chosen locale
 * is kept in preferences; without one the app follows the system language. attach wraps a base
 * context so that its resources use the chosen locale.
 */
package com.tanghu.languages;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class Languages {
    private static final String PREFS = "languages";
    private static final String KEY = "locale";

    private Languages() {
    }

    /** The chosen locale, or the system language when none was chosen. */
    public static Locale get(Context context) {
        String tag = prefs(context).getString(KEY, null);
        return tag == null ? getSystemLanguage() : Locale.forLanguageTag(tag);
    }

    public static Locale getSystemLanguage() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /**
     * Keeps locale as the app's language and applies it to the application's resources. Returns
     * false when it already was the language, so nothing needs to be shown again.
     */
    public static boolean set(Context context, Locale locale) {
        if (locale.equals(get(context))) return false;
        prefs(context).edit().putString(KEY, locale.toLanguageTag()).apply();
        Locale.setDefault(locale);
        Resources resources = context.getApplicationContext().getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return true;
    }

    /** A context over base whose resources use the app's language. */
    public static Context attach(Context base) {
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(get(base));
        return base.createConfigurationContext(config);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
