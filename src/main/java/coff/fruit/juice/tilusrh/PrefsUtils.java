/*
 * Reads and writes a single private preferences file named after the package, and each write
 * commits synchronously.
 */
package coff.fruit.juice.tilusrh;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
    public static SharedPreferences getPrefs() {
        return zenlanor.yelela.yelela.uetheda.BaseApplication.getContext().getSharedPreferences(AppConstants.PACKAGE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The key is ignored, so every key lives in the same file.
     */
    private static SharedPreferences prefs(String key) {
        return getPrefs();
    }

    /**
     * Returns true the first time a key is read, since the default is true, and stores false so
     * later calls return false. Being synchronized, two consumeBoolean callers cannot both get
     * true.
     */
    public static synchronized boolean consumeBoolean(String key) {
        boolean value = getBoolean(key, true);
        if (value) {
            putBoolean(key, false);
        }
        return value;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs(key).getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return prefs(key).getString(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs(key).edit().putBoolean(key, value).commit();
    }

    public static void putString(String key, String value) {
        prefs(key).edit().putString(key, value).commit();
    }
}
