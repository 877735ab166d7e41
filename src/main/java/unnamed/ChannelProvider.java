/*
 * Stateless aliases over PrefsStore: every getter forwards to PrefsStore.getString, with or
 * without a default, and both putters forward to PrefsStore.putString. So two names called with
 * the same arguments read or write the same stored value.
 */
package unnamed;

import android.content.Context;

/**
 * Reads and writes the same saved values as PrefsStore, under the names the main, player and
 * settings screens use.
 */
public class ChannelProvider {

    /**
     * What a missing key returns here is decided by the one-argument PrefsStore.getString.
     */
    public static String getValue(Context context, String key) {
        return PrefsStore.getString(context, key);
    }

    public static String getValueOrDefault(Context context, String key, String defValue) {
        return PrefsStore.getString(context, key, defValue);
    }

    public static String getPref(Context context, String key) {
        return PrefsStore.getString(context, key);
    }

    public static String getPref(Context context, String key, String defValue) {
        return PrefsStore.getString(context, key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return PrefsStore.getString(context, key, defValue);
    }

    public static void putPref(Context context, String key, String value) {
        PrefsStore.putString(context, key, value);
    }

    public static void putString(Context context, String key, String value) {
        PrefsStore.putString(context, key, value);
    }
}
