/*
 * Gives static access to the device's country, taken from the default Locale, and to stored string
 * settings kept by ConfigHolder.
 */
package app.settings;

import java.util.Locale;

import app.util2.ConfigHolder;

/**
 * The country and language sent with every request.
 */
public class LanguageSettings {

    /**
     * A shared instance; both methods are static, so it holds no state of its own.
     */
    public static final LanguageSettings INSTANCE = new LanguageSettings();

    /**
     * The device's country code, e.g. "US"; empty when the locale has none.
     */
    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * A stored language setting, or defValue when none is stored.
     */
    public static String getString(String key, String defValue) {
        return ConfigHolder.getString(key, defValue);
    }
}
