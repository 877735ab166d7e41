/*
 * Static helpers, each querying the system once per call through the Context it is given; none
 * keeps state between calls.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * Facts about the installed app and the system it runs on.
 */
public class AppVersion {

    /**
     * The versionName of the installed package, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A manifest without versionName gives null here; callers always get a non-null
            // string.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The name of the process this code runs in, or null when the system does not list it.
     */
    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list can be null, which is handled below; the entry is found by matching this
        // process's pid.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * Whether some activity can answer the intent.
     */
    public static boolean canHandle(Context context, Intent intent) {
        // Flags 0 matches all activities for the intent, not only those in the default category.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean isLollipopOrLater() {
        // True on API level 21 and above.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Asks the launcher to show count on the app icon, through the badge broadcast that launchers
     * supporting icon badges listen for.
     */
    public static void setBadgeCount(Context context, int count) {
        // Null when the package has no launcher activity; the class-name extra is then sent empty.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // The launcher activity's class tells the launcher which of the package's icons gets the
        // badge.
        intent.putExtra("badge_count_class_name", component == null ? "" : component.getClassName());
        // A plain broadcast: receivers that do not listen for it ignore it, and nothing is sent
        // back.
        context.sendBroadcast(intent);
    }
}
