// Stand-in for JPush's cn.jpush.android.api.JPushInterface (the JPush Android client is not served
// by any registry). The push service itself is not rebuilt: init gives this install a
// registration id, kept in the app's preferences, and announces it like JPush does, with the
// ACTION_REGISTRATION_ID broadcast carrying EXTRA_REGISTRATION_ID, sent to the app's own package
// (receivers.JPushReceiver). A pushed message reaches the app as the ACTION_MESSAGE_RECEIVED
// broadcast with EXTRA_TITLE, EXTRA_MESSAGE and EXTRA_EXTRA (a JSON object).
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    /**
     * JPush's own action and extra strings begin with cn.jpush.android; these shorter ones match
     * only receivers that use these constants.
     */
    public static final String ACTION_REGISTRATION_ID = "jpush.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "jpush.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "jpush.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "jpush.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "jpush.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "jpush.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "jpush.extra.REGISTRATION_ID";
    public static final String EXTRA_TITLE = "jpush.extra.TITLE";
    public static final String EXTRA_MESSAGE = "jpush.extra.MESSAGE";
    public static final String EXTRA_EXTRA = "jpush.extra.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "jpush.extra.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "jpush.extra.CONNECTION_CHANGE";

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private JPushInterface() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Intent intent = new Intent(ACTION_REGISTRATION_ID);
        intent.setPackage(app.getPackageName());
        intent.addCategory(app.getPackageName());
        intent.putExtra(EXTRA_REGISTRATION_ID, getRegistrationID(app));
        app.sendBroadcast(intent);
    }

    /**
     * Private in this stub, though JPush's getRegistrationID(Context) is public; the random
     * 32-hex-digit id is kept after the first call, so each init announces the same one.
     */
    private static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }
}
