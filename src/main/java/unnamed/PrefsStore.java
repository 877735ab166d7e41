/*
 * Static helpers over the default SharedPreferences: each call looks the preferences up again, and
 * writes go through apply, so they return before the disk write finishes while later reads in the
 * same process already see the new value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings and small saved values, in the default shared preferences. A missing string
 * reads as "" unless the caller gives another default.
 */
public class PrefsStore {

    /**
     * Any Context works, and all of them reach the same preferences file because the application
     * context is used.
     */
    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * setString and put are plain aliases of putString; all three write the same way.
     */
    public static void setString(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void put(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
