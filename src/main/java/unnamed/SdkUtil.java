/*
 * getSystemInfo joins manufacturer, model and API level, e.g. API 23 yields a trailing "(API 23)";
 * getAppInfo puts the package name before the version name; onResume only forwards to PageTracker.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

/**
 * System and app facts for feedback reports, and the main screen's resume for page tracking.
 */
public class SdkUtil {

    public static String getSystemInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " (API " + Build.VERSION.SDK_INT + ")";
    }

    public static String getAppInfo(Context context) {
        return context.getPackageName() + " " + AppVersion.getVersionName(context);
    }

    public static void onResume(Context context) {
        PageTracker.resume(context);
    }
}
