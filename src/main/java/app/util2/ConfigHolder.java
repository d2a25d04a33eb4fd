/*
 * Reads and writes typed values in one SharedPreferences file. get and put pick the
 * SharedPreferences method from the runtime type of the default or of the value, so a key should
 * always be read with the type it was written with. App.context must be set before any call.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.soltevik.bkgc.App;

/**
 * The app's key-value store: the SharedPreferences file "cx_data" of the application context.
 */
public class ConfigHolder {

    public static final String PREFS_NAME = "cx_data";

    /**
     * The file is fetched on each call; the framework hands back the same cached instance for one
     * name.
     */
    private static SharedPreferences prefs() {
        return App.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply returns at once and writes to disk in the background.
        prefs().edit().putString(key, value).apply();
    }

    /**
     * Reads key with the type of defValue (Boolean, Integer, Long, Float or String); defValue is
     * returned when the key is absent.
     */
    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defValue) {
        SharedPreferences sp = prefs();
        Object value;
        // A key stored as another type makes the typed getter throw ClassCastException, e.g.
        // reading a String key with Boolean.FALSE.
        if (defValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            value = sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            value = sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            value = sp.getFloat(key, (Float) defValue);
        } else {
            // A null default reads the key as a string with null as fallback; any other unlisted
            // type reads it as a string with its toString as fallback.
            value = sp.getString(key, defValue == null ? null : defValue.toString());
        }
        return (T) value;
    }

    /**
     * Stores value under its own type (Boolean, Integer, Long, Float); anything else is stored as
     * its string, and null removes the key.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            // Removing the key makes a later get return its default.
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static void remove(Context context, String key) {
        // Writes the same file as prefs(), only through the given context.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }
}
